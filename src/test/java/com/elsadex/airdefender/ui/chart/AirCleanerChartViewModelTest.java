/*
 * Checks the chart view model and activity against the ApiServer loaded from start/example,
 * comparing every plotted point with the same file read directly through Gson. curves() starts the
 * server and returns the curve objects for PN keyed by range type. check() compares a LineData
 * with one type's values, and load() runs a range action, drains the main looper and then checks
 * the result. One test covers the range the activity shows checked when it opens; the other covers
 * all three ranges through the view model, plus a highlight on the oldest 24-hour point.
 */
package com.elsadex.airdefender.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.RequestsRunWhereTheyAreMade;
import com.elsadex.airdefender.Screen;
import com.elsadex.airdefender.host.api.ApiServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * J18: the chart's three intervals against the API stand-in with the example data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AirCleanerChartViewModelTest {

    private static final String PN = "ac1001000000000000000001";

    @Rule
    public RequestsRunWhereTheyAreMade requests = new RequestsRunWhereTheyAreMade();

    /**
     * Starts the server on the same folder it reads, so the expected points and the served points
     * come from one file; the result is charts[PN], keyed by range type.
     */
    private static JsonObject curves() throws Exception {
        ApiServer.start(new File("start/example"));
        try (FileReader reader = new FileReader("start/example/api.json")) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("charts").getAsJsonObject(PN);
        }
    }

    @Test
    public void thePageOpensWithTheRangeItLoadsChecked() throws Exception {
        JsonObject curves = curves();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirCleanerChartActivity.class).putExtra("pn", PN);
        AirCleanerChartActivity page = Robolectric.buildActivity(AirCleanerChartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int checked = ((RadioGroup) page.findViewById(R.id.radioGroup2)).getCheckedRadioButtonId();
        // Maps the checked radio button to its curve key; any id other than the 10- and 60-minute
        // buttons is taken as the 24-hour range.
        String type = checked == R.id.rb_activity_aqi_chart_m10 ? "type_m_10" : checked == R.id.rb_activity_aqi_chart_m60 ? "type_m_60" : "type_h_24";
        check(((LineChart) page.findViewById(R.id.line_chart_activity_aqi)).getData(), curves, type);
    }

    @Test
    public void eachIntervalChartsTheServersPointsAndATappedPointShowsItsDetails() throws Exception {
        JsonObject curves = curves();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Built without its activity; a bare Screen activity serves as its lifecycle provider.
        AirCleanerChartViewModel vm = new AirCleanerChartViewModel(RuntimeEnvironment.getApplication());
        vm.injectLifecycleProvider(screen);
        vm.setPn(PN);

        // updateData loads the 60-minute range; afterwards the shown AQI is that of hour[0], the
        // first value the server lists.
        JsonArray hour = load(vm, vm::updateData, curves, "type_m_60");
        assertEquals("2026/12/14 12:59", vm.pointTime.get());
        assertEquals(hour.get(0).getAsJsonObject().get("aqi").getAsString(), vm.aqiValue.get());
        // The 10-minute and 24-hour commands are checked the same way; the 24-hour values are kept
        // for the tap below.
        load(vm, vm.rb10MinCommand::execute, curves, "type_m_10");
        JsonArray day = load(vm, vm.rb24HourCommand::execute, curves, "type_h_24");

        // A tap on the oldest point of the 24 hours, the way the activity joins chart and view model.
        LineChart chart = new LineChart(screen);
        // With the view model as selection listener, highlightValue with callListener true fills
        // its point fields just as a tap would.
        chart.setOnChartValueSelectedListener(vm);
        chart.setData(vm.uc.updateLineChartData.get());
        // Highlight(x 0, y 0, dataset 0) picks entry 0. Per check(), entry 0 is the last server
        // value, index 23 of the 24-hour array, which is the oldest point.
        chart.highlightValue(new Highlight(0, 0, 0), true);
        JsonObject oldest = day.get(23).getAsJsonObject();
        assertEquals("2026/12/13 13:00", vm.pointTime.get());
        // Temperature and humidity are expected in tenths and divided by 10f, e.g. 235 becomes
        // 23.5; wind is shown as given.
        assertEquals(String.format(screen.getString(R.string.format_chart_details), oldest.get("temperature").getAsInt() / 10f,
                oldest.get("humidity").getAsInt() / 10f, oldest.get("wind").getAsInt()), vm.pointDetail.get());
        int aqi = oldest.get("aqi").getAsInt();
        assertEquals(String.valueOf(aqi), vm.aqiValue.get());
        // Expected level by band: up to 50 the first label, up to 100 the second, otherwise the
        // third; e.g. AQI 75 expects the second.
        assertEquals(aqi <= 50 ? "优" : aqi <= 100 ? "良" : "轻度污染", vm.pointAqiLevel.get());
    }

    /** Runs the action, waits for the chart data and checks its AQI and wind lines against the server's points. */
    private static JsonArray load(AirCleanerChartViewModel vm, Runnable action, JsonObject curves, String type) {
        action.run();
        // Idling lets the posted work reach uc.updateLineChartData before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return check(vm.uc.updateLineChartData.get(), curves, type);
    }

    private static JsonArray check(LineData data, JsonObject curves, String type) {
        JsonArray values = curves.getAsJsonObject(type).getAsJsonArray("values");
        // Dataset 0 must be the AQI line (its label is checked) and dataset 1 the wind line; only
        // the AQI entry count is compared.
        ILineDataSet aqi = data.getDataSets().get(0);
        ILineDataSet wind = data.getDataSets().get(1);
        assertEquals("AQI", aqi.getLabel());
        assertEquals(values.size(), aqi.getEntryCount());
        for (int i = 0; i < values.size(); i++) {
            // The chart runs in the reverse of the server's order, so entry i is compared with
            // values[size-1-i]; with 24 values, entry 0 meets values[23]. A delta of 0 requires
            // each plotted Y to equal the server number exactly.
            JsonObject point = values.get(values.size() - 1 - i).getAsJsonObject();
            assertEquals(point.get("aqi").getAsFloat(), aqi.getEntryForIndex(i).getY(), 0);
            assertEquals(point.get("wind").getAsFloat(), wind.getEntryForIndex(i).getY(), 0);
        }
        return values;
    }
}
