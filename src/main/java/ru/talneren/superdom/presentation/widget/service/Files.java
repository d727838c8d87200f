/*
 * Shows a titled vertical list of file entries and passes the tapped entry's URL and name to an
 * OpenFilesClickListener. Both initialize overloads inflate the layout, fill the title and attach
 * a FilesModelAdapter to a RecyclerView; they differ only in where the title comes from. The
 * widget holds no form value, so getId and getValue return null and value-change listeners are
 * ignored. initialize must run before getView, setVisible or setHidden, because view is only
 * assigned there.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.presentation.adapter.FilesModelAdapter;

public class Files extends BaseServiceView {

    Context mContext;
    View view;

    /**
     * Receives the URL and name of a tapped file. The click lambdas call it without a null check,
     * so it must be set before the user can tap an entry.
     */
    private OpenFilesClickListener openFilesClickListener;

    public interface OpenFilesClickListener{
        void openFile(String url, String name);
    }

    public Files(Context context) {
        mContext = context;
    }

    public BaseServiceView initialize(ArrayList<FileItem> files, String title) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_files, null);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(title);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        FilesModelAdapter adapter = new FilesModelAdapter(files);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The position indexes the same files list that was handed to the adapter, so the URL and
        // name come from the tapped row.
        adapter.setOnRecyclerViewClickListener(position -> openFilesClickListener.openFile(files.get(position).getUrl(), files.get(position).getName()));

        return this;
    }

    public BaseServiceView initialize(ArrayList<FileItem> files) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_files, null);

        TextView textView = (TextView) view.findViewById(R.id.title);
        // Same as the titled overload, but with a fixed Russian heading.
        textView.setText("Документы");

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        FilesModelAdapter adapter = new FilesModelAdapter(files);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewClickListener(position -> openFilesClickListener.openFile(files.get(position).getUrl(), files.get(position).getName()));

        return this;
    }

    public void setOpenFilesClickListener(OpenFilesClickListener openFilesClickListener){
        this.openFilesClickListener = openFilesClickListener;
    }

    /**
     * Ignored, because a file list has no value to report.
     */
    @Override
    public void setOnItemValueChanged(BaseServiceView.OnItemValueChanged onItemValueChanged) {
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void globalScrollViewTouched() {}
}
