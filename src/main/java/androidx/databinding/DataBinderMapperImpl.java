package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil instantiates. addMapper also adds each mapper's
 * collectDependencies(), so tiku brings in the mvvmcore and base adapters mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app mapper is registered here; the mvvmcore and base adapters mappers come in
    // through its collectDependencies.
    addMapper(new com.example.tiku.DataBinderMapperImpl());
  }
}
