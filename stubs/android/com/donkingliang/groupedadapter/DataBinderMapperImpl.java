// Stand-in for GroupedRecyclerViewAdapter (not served by any registry): its data-binding mapper, which the app's mappers name; it has no layouts.
package com.donkingliang.groupedadapter;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
