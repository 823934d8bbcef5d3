/*
 * Opens ResultDetailActivity with the owner's note item result id under key result_id. The note
 * item is read when the tap happens, so the listener follows whichever item the owner holds at
 * that moment.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.ResultDetailActivity;

class ResultDetailClickListener implements View.OnClickListener{
final CommunityListNoteItemView owner;
    ResultDetailClickListener(CommunityListNoteItemView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ResultDetailActivity.class);
        intent.putExtra("result_id",owner.noteItem.getResult_id());
        owner.context.startActivity(intent);
    }
}
