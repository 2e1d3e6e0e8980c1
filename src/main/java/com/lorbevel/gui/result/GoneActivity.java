package com.lorbevel.gui.result;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorbevel.gui.base.ToolBarActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeBinding;
import unnamed.StringDecoder2;
import unnamed.ToolItem;
import unnamed.ToolsAdapter;

/** Result page: the outcome of a tool (the caller's message) and the other tools to try. */
public class GoneActivity extends ToolBarActivity {
    private ToolsAdapter adapter;
    private int sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBinding binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initActionBar(binding.toolbar, getString(R.string.w6));

        sourceType = getIntent().getIntExtra(StringDecoder2.decode("", ""), 0);
        String message = getIntent().getStringExtra(StringDecoder2.decode("", ""));
        binding.titleText.setText(message);
        binding.progressBar.setVisibility(View.GONE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToolsAdapter(this, buildItems(), true);
        binding.recyclerView.setAdapter(adapter);
    }

    private List<ToolItem> buildItems() {
        List<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(ToolsAdapter.VIEW_TYPE_HEADER, -1, null, null, 0));
        items.add(tool(0, R.string.C7, R.string.U6, R.drawable.V6));
        items.add(tool(14, R.string.ra, R.string.U6, R.drawable.g7));
        items.add(tool(13, R.string.j9, R.string.T6, R.drawable.S6));
        items.add(tool(9, R.string.L7, R.string.U6, R.drawable.z6));
        items.add(tool(15, R.string.ga, R.string.T6, R.drawable.c7));
        items.add(tool(12, R.string.R0, R.string.s7, R.drawable.W5));
        return items;
    }

    private ToolItem tool(int type, int titleRes, int subtitleRes, int iconRes) {
        return new ToolItem(ToolsAdapter.VIEW_TYPE_ITEM, type, getString(titleRes), getString(subtitleRes), iconRes);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }
}
