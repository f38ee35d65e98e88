/*
 * Maps layout ids and binding-resource ids to data binding objects for this module, which
 * registers no layouts of its own. viewTypes and LayoutIds are empty, so binder lookups return
 * null and layout lookups return 0. The only binding id known here is 0, named "_all", and other
 * mappings are left to the dependency mapper that collectDependencies lists.
 */
package com.calmeno.sign;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final SparseIntArray viewTypes;

  private static class LayoutIds {
    static final java.util.HashMap<String, Integer> layoutIds = new java.util.HashMap<>(0);
  }

  private static class BrIds {
    static final SparseArray<String> brIds = new SparseArray<>(1);
    static {
      brIds.put(0, "_all");
    }
  }

  static {
    viewTypes = new SparseIntArray(0);
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
    // The returned list holds exactly one dependency, the library's base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view,
      int layoutId) {
    // viewTypes has no entries, so get returns 0 for every id; the tag check is skipped and null
    // is returned.
    int localizedLayoutId = viewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      android.view.View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    String tmpVal = BrIds.brIds.get(localId);
    return tmpVal;
  }
}
