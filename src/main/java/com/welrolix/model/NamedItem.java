/*
 * Serializable collection entry for CollectionCell with a name, a label and an icon held as a
 * ConsumerTypeProvider; all three start null and are set directly.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.CollectionCell;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class NamedItem extends BaseItem implements Serializable {

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return CollectionCell.class;
    }

    public ConsumerTypeProvider icon;
    public String name;
    public String label;
}
