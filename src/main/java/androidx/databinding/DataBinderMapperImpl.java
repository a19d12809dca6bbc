package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (data binding's processor writes it for the app).
 * The home module's mapper is the top one: its collectDependencies brings in the shared, weather,
 * network and video player mappers. It is added by name, so MergedDataBinderMapper loads it when a
 * lookup first reaches it. While that mapper is left out, StartBinderMapper binds the layouts of the
 * screens in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.cylara.news.home");
        addMapper(new StartBinderMapper());
    }
}
