/*
 * Hosts three tab pages behind a bottom navigation bar and shows an agreement dialog until it has
 * been acknowledged. onCreate sets the layout, and initView selects the home tab and wires the bar
 * so each tap calls selectPage. selectPage runs one fragment transaction: the chosen tab's
 * fragment is created and added on first use, or shown again later, and every other tab's fragment
 * is hidden. Fragments are looked up by their title string as tag, so TITLES and tabIds must stay
 * in the same order.
 */
package com.mc.newslib.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mc.newslib.R;
import com.mc.newslib.core.BaseActivity;
import com.mc.newslib.fragment.FindFragment;
import com.mc.newslib.fragment.MainFragment;
import com.mc.newslib.fragment.MeFragment;
import com.mc.newslib.util.AgreementUtil;

public class MainActivity extends BaseActivity {
  public static final String IS_READ_V2 = "is_read_v2";

  /**
   * The titles double as fragment tags; the first one is the app name, read from resources when
   * the activity object is constructed.
   */
  private final String[] TITLES = new String[]{Utils.getApp().getResources().getString(R.string.app_name), "发现", "我的"};
  private int[] tabIds = new int[]{R.id.menu_item_home, R.id.menu_item_discovery, R.id.menu_item_mine};
  private FragmentManager fragmentManager;

  private TextView title;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    initView();
    // The flag is saved only inside the callback given to AgreementUtil, so the dialog comes back
    // on each launch until that callback has run.
    if(!SPUtils.getInstance().getBoolean(IS_READ_V2)) {
      AgreementUtil.INSTANCE.showAt(this, () -> {
        SPUtils.getInstance().put(IS_READ_V2, true);
        return null;
      });
    }
  }

  private void initView() {
    fragmentManager = getSupportFragmentManager();
    // title must be found before selectPage runs, because selectPage writes the tab title into it.
    title = findViewById(R.id.title);
    selectPage(R.id.menu_item_home);

    BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
    // Returning true tells the bar to mark the tapped item as selected.
    bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
      selectPage(item.getItemId());
      return true;
    });
  }

  private void selectPage(int id) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (int i = 0; i < tabIds.length; i++) {
      Fragment fragment = fragmentManager.findFragmentByTag(TITLES[i]);
      if (tabIds[i] == id) {
        // 如果对应的fragment没有创建则进行创建并添加。
        if (fragment == null) {
          fragment = createFragment(id);
          transaction.add(R.id.main_fragment_container, fragment, TITLES[i]);
        } else { // 如果对应fragment已经存在则显示
          transaction.show(fragment);
        }
        title.setText(TITLES[i]);
      } else {
        if (fragment != null)
          transaction.hide(fragment);
      }
    }
    // commitAllowingStateLoss lets a tab switch go through even after the activity state has been
    // saved, though such a change can be lost on restore.
    transaction.commitAllowingStateLoss();
  }

  private Fragment createFragment(int id) {
    if (id == R.id.menu_item_home) {
      return new MainFragment();
    }
    if (id == R.id.menu_item_discovery) {
      return new FindFragment();
    }
    if (id == R.id.menu_item_mine) {
      return new MeFragment();
    }
    // selectPage calls this only with an id that matched tabIds, so in practice one of the three
    // fragments is returned.
    return null;
  }
}
