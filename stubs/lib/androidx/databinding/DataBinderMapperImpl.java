// Written for this project: the data-binding compiler generates this mapper per app, and no compiler runs here.
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's mapper, which brings in its libraries' mappers.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elsadex.airdefender.DataBinderMapperImpl());
    }
}
