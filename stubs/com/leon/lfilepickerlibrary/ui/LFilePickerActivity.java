/*
 * Stand-in for LFilePicker's picking screen: lists the folders and the files that pass the filter
 * under a path; a folder opens it, a file is handed back (RESULT_OK, Constant.RESULT_INFO).
 */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LFilePickerActivity extends Activity {

    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_FILTER = "filter";

    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String[] filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = getIntent().getStringArrayExtra(EXTRA_FILTER);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO,
                        new ArrayList<>(Arrays.asList(file.getPath()))));
                finish();
            }
        });
        setContentView(list);
        show(new File(getIntent().getStringExtra(EXTRA_PATH)));
    }

    private void show(File dir) {
        files.clear();
        adapter.clear();
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory() || passes(child.getName())) {
                files.add(child);
                adapter.add(child.getName() + (child.isDirectory() ? "/" : ""));
            }
        }
    }

    private boolean passes(String name) {
        if (filter == null || filter.length == 0) return true;
        for (String end : filter) {
            if (name.toLowerCase().endsWith(end)) return true;
        }
        return false;
    }
}
