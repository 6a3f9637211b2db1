package com.elsadex.airdefender.model.api.bean;

/**
 * @var aqi 城市AQI指数
 * @var ranking 城市在 PM2.5 实时排名中所处位置
 * @var result 查询结果值
 */
public class AQIResult {

    private int aqi;
    private int ranking;
    /**
     * result starts at -1, so when a response omits it the value stays -1 rather than 0.
     */
    private int result = -1;

    public int getAqi() {return aqi;}

    public int getRanking() {return ranking;}

    public int getResult() {return result;}

    public void setAqi(int aqi) {this.aqi = aqi;}

    public void setRanking(int ranking) {this.ranking = ranking;}

    public void setResult(int result) {this.result = result;}
}
