/*
 * Maps layout resources to their binding classes for Android data binding. getDataBinder turns a
 * layout resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding; ids
 * missing from the lookup give null. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns BR ids into names. collectDependencies lists the mappers of the base
 * adapters library and the mvvmcore module.
 */
package com.example.tiku;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.tiku.databinding.ActivityAnswerBindingImpl;
import com.example.tiku.databinding.FragmentAnswerLayoutBindingImpl;
import com.example.tiku.databinding.FragmentTextBindingImpl;
import com.example.tiku.databinding.ItemAnswerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYANSWER = 1;

  private static final int LAYOUT_FRAGMENTANSWERLAYOUT = 2;

  private static final int LAYOUT_FRAGMENTTEXT = 3;

  private static final int LAYOUT_ITEMANSWER = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer, LAYOUT_ACTIVITYANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_layout, LAYOUT_FRAGMENTANSWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text, LAYOUT_FRAGMENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer, LAYOUT_ITEMANSWER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only a known layout can throw here; a layout outside the lookup skips this check and gets
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWER: {
          // The tag must match exactly. For example, a root tagged "layout/activity_answer_0" gets
          // an ActivityAnswerBindingImpl, and any other tag on that layout throws
          // IllegalArgumentException.
          if ("layout/activity_answer_0".equals(tag)) {
            return new ActivityAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERLAYOUT: {
          if ("layout/fragment_answer_layout_0".equals(tag)) {
            return new FragmentAnswerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXT: {
          if ("layout/fragment_text_0".equals(tag)) {
            return new FragmentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWER: {
          if ("layout/item_answer_0".equals(tag)) {
            return new ItemAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles a layout with several root views. A null or empty array gives null; for a known
    // layout only the first view's tag is checked, and every path that does not throw returns
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value used by the layout
    // lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry in InnerBrLookup, such as 3, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // New mapper instances are created on every call, one for the base adapters library and one
    // for the mvvmcore module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.mvvmcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested classes, these tables are filled only on first use, not when DataBinderMapperImpl
   * itself is initialised.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The entries mirror the constants in BR; a BR id added there needs an entry here to have a
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Each key is the exact tag that getDataBinder checks for that layout.
      sKeys.put("layout/activity_answer_0", com.example.tiku.R.layout.activity_answer);
      sKeys.put("layout/fragment_answer_layout_0", com.example.tiku.R.layout.fragment_answer_layout);
      sKeys.put("layout/fragment_text_0", com.example.tiku.R.layout.fragment_text);
      sKeys.put("layout/item_answer_0", com.example.tiku.R.layout.item_answer);
    }
  }
}
