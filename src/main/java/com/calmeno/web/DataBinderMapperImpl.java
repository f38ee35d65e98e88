/*
 * Maps layout ids and tags to data bindings for this module. Every table it consults is empty, so
 * it resolves nothing itself and lists the shared base-adapters mapper as its one dependency for
 * the data binding library to consult.
 */
package com.calmeno.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Empty, so get returns the default 0 for any layout id. The tag check in both getDataBinder
    * methods therefore never runs, and each returns null.
    */
   private static final SparseIntArray BR_IDS=new SparseIntArray(0);
   @Override
   public  List<DataBinderMapper> collectDependencies(){
      ArrayList<DataBinderMapper> result=new ArrayList<DataBinderMapper>(1);
      result.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
     }
   @Override
   public  ViewDataBinding getDataBinder(DataBindingComponent component, View view,
       int layoutId){
      int localizedLayoutId=BR_IDS.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag=view.getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");}
        }
        return null;
       }
   @Override
   public  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
       int layoutId){
      int localizedLayoutId=BR_IDS.get(layoutId);
      if(localizedLayoutId > 0) {
          if(view != null && view.length != 0  && view[0].getTag() == null) {
              throw new RuntimeException("view must have a tag");}
        }
        return null;
       }
   @Override
   public  int getLayoutId(java.lang.String tag){
      if (tag == null) {
          return 0;
      }
      // LAYOUT_IDS has no entries, so any non-null tag also yields 0.
      Integer tmpVal=LayoutIdHolder.LAYOUT_IDS.get(tag);
      return tmpVal == null?0:tmpVal.intValue();
       }
   @Override
   public  String convertBrIdToString(int localizedId){
      // Only id 0 has a name, "_all"; SparseArray.get gives null for any other id.
      return BrIdHolder.BR_NAMES.get(localizedId);
       }
   /**
    * A holder class, so BR_NAMES is built only on first use, through Java's lazy class
    * initialisation.
    */
   private static class BrIdHolder {
      static final SparseArray<String> BR_NAMES=new SparseArray<String>(1);
      static {
          BR_NAMES.put(0, "_all");
         }
    }
   private static class LayoutIdHolder {
      static final HashMap<String,Integer> LAYOUT_IDS=new HashMap<String,Integer>(0);
    }
}
