package androidx.databinding;

/**
 * The app's binding mapper that DataBindingUtil loads: the app module's mapper, which brings in
 * the mappers of the library packages.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("mobi.lanrelio.android.apps.smy");
    }
}
