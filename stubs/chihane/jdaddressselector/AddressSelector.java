// Stand-in for JDAddressSelector's AddressSelector (chihane.jdaddressselector, not served): a row of
// level tabs (province, city, county, street) over a list of the current level's names. Entries come
// from the app's AddressProvider; picking one asks for the next level, and when a level comes back
// empty (or after a street) the picked levels go to the OnAddressSelectedListener.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private static final int LEVELS = 4;
    private static final int TAB_COLOR = Color.parseColor("#333333");
    private static final int TAB_SELECTED_COLOR = Color.parseColor("#E4393C");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final TextView[] tabs = new TextView[LEVELS];
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private final List<?>[] levelData = new List<?>[LEVELS];
    private final Object[] selected = new Object[LEVELS];
    private int shownLevel;
    private int request;
    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding, padding, padding);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> showLevel(level));
            tabs[i] = tab;
            tabRow.addView(tab);
        }
        root.addView(tabRow);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> onItemPicked(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        view = root;
        updateTabs();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        for (int i = 0; i < LEVELS; i++) {
            levelData[i] = null;
            selected[i] = null;
        }
        request(0);
    }

    private void request(final int level) {
        if (addressProvider == null) {
            return;
        }
        final int token = ++request;
        if (level == 0) {
            addressProvider.provideProvinces(data -> receive(token, level, data));
        } else if (level == 1) {
            addressProvider.provideCitiesWith(((Province) selected[0]).id, data -> receive(token, level, data));
        } else if (level == 2) {
            addressProvider.provideCountiesWith(((City) selected[1]).id, data -> receive(token, level, data));
        } else {
            addressProvider.provideStreetsWith(((County) selected[2]).id, data -> receive(token, level, data));
        }
    }

    private void receive(final int token, final int level, final List<?> data) {
        handler.post(() -> {
            if (token != request) {
                return;
            }
            if (data == null || data.isEmpty()) {
                if (level > 0) {
                    finish();
                }
                return;
            }
            levelData[level] = data;
            showLevel(level);
        });
    }

    private void onItemPicked(int position) {
        List<?> data = levelData[shownLevel];
        if (data == null || position >= data.size()) {
            return;
        }
        selected[shownLevel] = data.get(position);
        for (int i = shownLevel + 1; i < LEVELS; i++) {
            selected[i] = null;
            levelData[i] = null;
        }
        updateTabs();
        if (shownLevel == LEVELS - 1) {
            finish();
        } else {
            request(shownLevel + 1);
        }
    }

    private void finish() {
        if (listener != null) {
            listener.onAddressSelected((Province) selected[0], (City) selected[1], (County) selected[2], (Street) selected[3]);
        }
    }

    private void showLevel(int level) {
        if (levelData[level] == null) {
            return;
        }
        shownLevel = level;
        adapter.clear();
        int checked = -1;
        for (int i = 0; i < levelData[level].size(); i++) {
            Object item = levelData[level].get(i);
            adapter.add(nameOf(item));
            if (item == selected[level]) {
                checked = i;
            }
        }
        listView.clearChoices();
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            boolean visible = i == 0 || selected[i - 1] != null && (levelData[i] != null || selected[i] != null);
            tabs[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            tabs[i].setText(selected[i] != null ? nameOf(selected[i]) : "请选择");
            tabs[i].setSelected(i == shownLevel);
            tabs[i].setTextColor(i == shownLevel ? TAB_SELECTED_COLOR : TAB_COLOR);
        }
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).name;
        } else if (item instanceof City) {
            return ((City) item).name;
        } else if (item instanceof County) {
            return ((County) item).name;
        }
        return ((Street) item).name;
    }
}
