/*
 * Plain click on a note row that opens ResultDetailActivity with the row's result_id. It reads
 * owner.item at tap time, not at construction, so a recycled row opens whatever note is bound at
 * that moment.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.ResultDetailActivity;

/**
 * Opens the result detail page for the bound note.
 */
class AllNoteItemClickListener implements View.OnClickListener {
    final AllNoteListItemView owner;

    AllNoteItemClickListener(AllNoteListItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ResultDetailActivity.class);
        intent.putExtra("result_id", owner.item.getResult_id());
        owner.context.startActivity(intent);
    }
}
