/*
 * Keeps an editable list of ResultDetailItemBean entries under an editable title header. onCreate
 * takes the title and starting items from the "result_title" and "result_detail" arguments, and
 * addHeaderView puts the title into an EditText watched by TitleTextWatcher. onLoadNew, addItem,
 * replaceItem and removeItem all change the shared items list in place. Each then renumbers every
 * item's position to match its index, hands the list to update and calls
 * notifyLoadMoreFinish(true). Rows are drawn by ResultDetailItemHolder, and the key and header
 * lookups always return null.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.ResultDetailItemBean;

import java.util.ArrayList;
import java.util.List;

public class EditResultDetailFragment extends BaseListFragment
{

    EditResultTitleFragment.TitleListener titleListener;
    private View headerView;
    private EditText titleEdit;
    private String title;

    public EditResultDetailFragment()
    {
        items = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // titleListener is set only when the host context implements TitleListener; otherwise it
        // stays null.
        if (context instanceof EditResultTitleFragment.TitleListener)
        {
            titleListener = (EditResultTitleFragment.TitleListener)context;
            return;
        } else
        {
            return;
        }
    }

    public ArrayList<ResultDetailItemBean> getItems()
    {
        return items;
    }

    /**
     * Starts as the empty list from the constructor and is replaced in onCreate only when
     * "result_detail" is present, so getItems never returns null.
     */
    private ArrayList<ResultDetailItemBean> items;

    @Override
    public String getKey(int i)
    {
        return null;
    }

    @Override
    public String getSecondKey(int i)
    {
        return null;
    }

    @Override
    public void notifyDataChanged(List list)
    {
    }

    @Override
    public String getHeader(int i)
    {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        title = getArguments().getString("result_title");
        ArrayList serializable = (ArrayList) getArguments().getSerializable("result_detail");
        if (serializable != null)
        {
            items = serializable;
        }
    }

    public void setTitle(String s)
    {
        // Must run after addHeaderView, because titleEdit is only assigned there.
        title = s;
        titleEdit.setText(s);
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.setFocusable(true);
        titleEdit.setSelected(true);
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int i)
    {
        return new ResultDetailItemHolder(this);
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onLoadNew()
    {
        getListView().setDividerHeight(0);
        // Inserts a type "1" item at index 0 but does not renumber the others, so existing items
        // keep their old positions.
        ResultDetailItemBean bean = new ResultDetailItemBean();
        bean.setPosition(0);
        bean.setType("1");
        items.add(0, bean);
        update(items);
        notifyLoadMoreFinish(true);
    }

    @Override
    protected void addHeaderView()
    {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_result_title, null, false);
        titleEdit = (EditText) headerView.findViewById(R.id.title);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        titleEdit.setText(title);
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.setFocusable(true);
        titleEdit.setSelected(true);
        addHeaderView(headerView);
    }

    public void addItem(ResultDetailItemBean resultdetailitembean, int i)
    {
        // Renumbering keeps each position equal to its index. For example, inserting at 1 into [a,
        // b] gives [a, new, b] with positions 0, 1, 2.
        items.add(i, resultdetailitembean);
        for (int j = 0; j < items.size(); j++)
        {
            ((ResultDetailItemBean) items.get(j)).setPosition(j);
        }

        update(items);
        // Selects row i + 1, one past the item index, since the title header is added ahead of the
        // items.
        getListView().setSelection(i + 1);
        notifyLoadMoreFinish(true);
    }

    public void replaceItem(int i, ResultDetailItemBean resultdetailitembean)
    {
        // Remove then add at the same index swaps the entry in place; i must be an existing index.
        items.remove(i);
        items.add(i, resultdetailitembean);
        for (int j = 0; j < items.size(); j++)
        {
            ((ResultDetailItemBean) items.get(j)).setPosition(j);
        }

        update(items);
        getListView().setSelection(i + 1);
        notifyLoadMoreFinish(true);
    }

    @Override
    public void removeItem(int i)
    {
        // Later items shift down one and are renumbered, so an index held from before the removal
        // may now point at a different item.
        items.remove(i);
        for (int j = 0; j < items.size(); j++)
        {
            ((ResultDetailItemBean) items.get(j)).setPosition(j);
        }

        update(items);
        getListView().setSelection(i + 1);
        notifyLoadMoreFinish(true);
    }

}
