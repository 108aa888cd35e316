package androidx.databinding;

/**
 * The app's binding mapper that DataBindingUtil loads: the app module's mapper and the mappers of
 * the library packages it depends on. They are added by name and loaded on first use, so the
 * layouts of each package bind as soon as its mapper is compiled.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("mobi.lanrelio.android.apps.smy");
        addMapper("com.bratetra.ui");
        addMapper("com.lanrelio.certification");
        addMapper("com.lanrelio.libs.android.account.ui");
        addMapper("com.lanrelio.libs.android.affairs");
        addMapper("com.lanrelio.libs.android.base");
        addMapper("com.lanrelio.libs.android.certification");
        addMapper("com.lanrelio.libs.android.main");
        addMapper("com.lanrelio.libs.android.news");
        addMapper("com.lanrelio.libs.android.scancode");
        addMapper("com.lanrelio.libs.android.sharesdk");
        addMapper("com.lanrelio.libs.android.webcontainer.webapp");
        addMapper("com.lanrelio.libs.android.webcontainer.webbrowser");
        addMapper("com.lanrelio.mobile.ai");
        addMapper("valnetor.android.app.base.privacy");
    }
}
