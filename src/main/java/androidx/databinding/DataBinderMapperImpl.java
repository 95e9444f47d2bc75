package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it hands layouts to the app's own
 * mapper, which names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telravio.privacy.DataBinderMapperImpl());
  }
}
