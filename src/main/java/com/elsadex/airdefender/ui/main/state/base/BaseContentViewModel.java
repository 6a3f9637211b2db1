/*
 * Common base for the swipe-content item view models: it holds the MainViewModel as the item's
 * owner through ItemViewModel, keeps the BaseEntity the item is built from, and requires each
 * subclass to supply a name.
 */
package com.elsadex.airdefender.ui.main.state.base;

import com.elsadex.airdefender.model.entity.BaseEntity;
import com.elsadex.airdefender.ui.main.MainViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;

/**
 * @describe 滑动内容item的ViewModel的基类
 */
public abstract class BaseContentViewModel extends ItemViewModel<MainViewModel> {

    /**
     * Set in the constructor and replaceable through setBaseEntity, so an item can be rebound to
     * another entity without being recreated.
     */
    private BaseEntity baseEntity;

    public BaseContentViewModel(MainViewModel viewModel, BaseEntity baseEntity) {
        super(viewModel);
        this.baseEntity = baseEntity;
    }

    public BaseEntity getBaseEntity() {
        return baseEntity;
    }

    /**
     * 获取名称
     */
    public abstract String getName();

    public void setBaseEntity(BaseEntity baseEntity) {
        this.baseEntity = baseEntity;
    }
}
