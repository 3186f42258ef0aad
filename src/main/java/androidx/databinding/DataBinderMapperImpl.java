package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. The data-binding compiler generates it in every app that uses
 * data binding; it merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syvonix.friendyouremotionsandtrackmoods.DataBinderMapperImpl());
    }
}
