package com.calmeno.inquiry;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No data-binding layouts are declared in this module. Both lookup tables are empty, so
 * getDataBinder always returns null and getLayoutId always returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty table, so get() yields the default 0 for every layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lookups for bindings from the base adapters library are handed to that library's own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdHolder.brIdNames.get(id);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Check if data binding is required and the view doesn't have a tag
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      // If yes, a runtime exception is thrown
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    // A null key gives 0, the same as an unknown key, instead of a lookup on null.
    if (key == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
        return null;
    }
    // Check if data binding is required and the first view doesn't have a tag
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
        // If yes, a runtime exception is thrown
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      // This is the only entry, so any other id converts to null.
      brIdNames.put(0, "_all");
    }
  }
}
