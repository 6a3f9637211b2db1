/*
 * Adapter for the draggable list in the slide menu, where every row uses one layout and shows a
 * SelectableEntity. The entity's selected flag picks the row background. Its item type picks how
 * the name and the option button are filled. Air cleaners and fresh-air systems get a settings
 * icon and cities get a delete icon. Clicks on the option button are reported through the
 * adapter's child-click listener.
 */
package com.elsadex.airdefender.ui.slidemenu.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.slidemenu.section.SectionType;
import com.elsadex.airdefender.ui.slidemenu.section.SelectablaFreshAirSystemItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableAirCleanerItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableCityItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableEntity;

import java.util.List;

public class ItemDragAdapter extends BaseItemDraggableAdapter<SelectableEntity, BaseViewHolder> {

    public ItemDragAdapter(List<SelectableEntity> data) {
        super(R.layout.item_slide_menu_section_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectableEntity item) {

        // Registering the option button here covers every row, including items whose type matches
        // no case; the registrations inside the cases do the same again.
        helper.addOnClickListener(R.id.btn_item_slide_menu_option);
        // Both branches set a background because rows are reused; without the else a recycled row
        // could keep the selected look of an earlier item.
        if (item.isSelected()) {
            helper.itemView.setBackgroundResource(R.drawable.selector_slide_menu_selected);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.selector_slide_menu);
        }

        // Each cast relies on getItemType matching the subclass: SectionType.CITY comes only from
        // SelectableCityItem, AIR_CLEANER from SelectableAirCleanerItem and FRESH_AIR_SYSTEM from
        // SelectablaFreshAirSystemItem.
        switch (item.getItemType()) {
            case SectionType.AIR_CLEANER: {
                SelectableAirCleanerItem airCleanerItem = (SelectableAirCleanerItem) item;
                helper.setText(R.id.tv_item_slide_menu_name, airCleanerItem.getName());
                helper.setImageResource(R.id.btn_item_slide_menu_option, R.drawable.selector_btn__menu_setting);
                helper.addOnClickListener(R.id.btn_item_slide_menu_option);
                break;
            }
            case SectionType.FRESH_AIR_SYSTEM: {
                SelectablaFreshAirSystemItem freshAirSystemItem = (SelectablaFreshAirSystemItem) item;
                helper.setText(R.id.tv_item_slide_menu_name, freshAirSystemItem.getName());
                helper.setImageResource(R.id.btn_item_slide_menu_option, R.drawable.selector_btn__menu_setting);
                helper.addOnClickListener(R.id.btn_item_slide_menu_option);
                break;
            }
            case SectionType.CITY: {
                SelectableCityItem cityItem = (SelectableCityItem) item;
                helper.setText(R.id.tv_item_slide_menu_name, cityItem.getName());
                helper.setImageResource(R.id.btn_item_slide_menu_option, R.drawable.selector_btn_delete);
                helper.addOnClickListener(R.id.btn_item_slide_menu_option);
                break;
            }
            // An unknown type leaves the name and icon as the recycled row last showed them.
            default:
                break;
        }
    }
}
