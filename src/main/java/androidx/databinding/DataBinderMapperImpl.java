package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (data binding's processor writes it for the app).
 * The home module's mapper is the top one: its collectDependencies brings in the shared, weather,
 * network and video player mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cylara.news.home.DataBinderMapperImpl());
    }
}
