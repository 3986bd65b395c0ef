// Stand-in for the app-level mapper that the data-binding compiler generates in androidx.databinding
// (not served): it merges the app module's mapper, which brings in the library modules' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.platform.usercenter.oplus.member.DataBinderMapperImpl");
    }
}
