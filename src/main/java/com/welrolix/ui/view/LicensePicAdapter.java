/*
 * Renders each licence picture row through the base DataListAdapter and gives the resulting
 * FoodLicensePictureCell a reference to this adapter.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.FoodLicensePictureCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

class LicensePicAdapter extends DataListAdapter {
    final FoodLicenseView thisView;

    LicensePicAdapter(FoodLicenseView thisView) {
        this.thisView = thisView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires every row view built by DataListAdapter to be a
        // FoodLicensePictureCell.
        FoodLicensePictureCell cell = (FoodLicensePictureCell) super.getView(position, convertView, parent);
        cell.setAdapter(this);
        return cell;
    }
}
