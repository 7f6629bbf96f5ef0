/*
 * Lists the app's six rule strings in a vertical RecyclerView. onCreate looks up the list, gives
 * it a layout manager and an AppRuleAdapter, then adds the rules one by one in display order.
 */
package dev.brasano.sub4subpaid.terms;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.sub4subpaid.R;

import unnamed.AppRuleAdapter;
import unnamed.BaseActivity;

public class AppRuleActivity extends BaseActivity {

    public AppRuleAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_rules;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null unless the content view holding this id is set by the time
        // super.onCreate returns.
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppRuleAdapter();
        recyclerView.setAdapter(adapter);

        // The rules are added after the adapter is attached, in the order they will appear.
        adapter.addItem(getString(R.string.app_rule_1));
        adapter.addItem(getString(R.string.app_rule_2));
        adapter.addItem(getString(R.string.app_rule_3));
        adapter.addItem(getString(R.string.app_rule_4));
        adapter.addItem(getString(R.string.app_rule_5));
        adapter.addItem(getString(R.string.app_rule_6));
    }
}
