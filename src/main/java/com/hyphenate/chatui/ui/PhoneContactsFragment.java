/*
 * Reads every phone number and display name from the device contacts, sends them to the server,
 * and lists the returned people. Each row gets a button label that depends on whether the person
 * is already a friend, registered, or neither. onLoadNew fills the numbers and names lists and
 * starts the request. onResponse rebuilds datas from the reply, sorts it by initial letter and
 * username, and hands it to the base list. getKey, getSecondKey and getHeader read datas by
 * position, so they rely on it staying in the order passed to update. onLoadMore does nothing, so
 * the whole result is one page.
 */
package com.hyphenate.chatui.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.PhoneCantactBean;
import com.welrolix.ui.fragment.BaseListFragment;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.widget.PhoneContactView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneContactsFragment extends BaseListFragment implements com.welrolix.net.ResponseCallbacks.ErrorListener, com.welrolix.net.ResponseCallbacks.ResponseListener<JSONObject> {
    /**
     * Parallel to names: index i in both lists comes from the same contact row. Both are replaced
     * on each getPhoneNumberFromMobile call.
     */
    private List<String> numbers;
    private List<String> names;
    /**
     * Rebuilt from each non-empty server reply and sorted in place by sortList.
     */
    private List<PhoneCantactBean> datas = new ArrayList<>();

    @Override
    protected void addHeaderView() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadNew() {
        // Must run first, because it creates numbers and names, which the size check and the
        // request below read.
        getPhoneNumberFromMobile(getContext());
        // With no phone numbers on the device, no request is sent.
        if (numbers.size() == 0) {
            notifyNoData();
            return;
        }
        HttpHelper.getInstance().contactsUsers(numbers, names, this, this);
    }

    @Override
    public String getKey(int i) {
        return datas.get(i).getShow_name();
    }

    @Override
    public String getSecondKey(int i) {
        return datas.get(i).getPhone_num();
    }

    @Override
    public void notifyDataChanged(List list) {
        // An empty list clears the rows and shows the empty state; otherwise the rows are replaced
        // with the given list, not appended to.
        if (list.size() == 0) {
            cleardata();
            notifyNoData();
        } else {
            cleardata();
            appendStart(((List<PhoneCantactBean>) list));
            notifyLoadMoreFinish(true);
        }
    }

    @Override
    public String getHeader(int i) {
        // The header is the contact's initial letter, the same key sortList groups by.
        return datas.get(i).getInitialLetter();
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int i) {
        return new ViewBinder<PhoneCantactBean>() {
            private PhoneContactView phoneContactView;

            @Override
            public boolean forceCreate(PhoneCantactBean phoneCantactBean) {
                // Returns true only for a null bean.
                return phoneCantactBean == null;
            }

            @Override
            public View getView() {
                return phoneContactView.getView();
            }

            @Override
            public void populate(PhoneCantactBean phoneCantactBean) {
                if (phoneContactView == null) {
                    phoneContactView = new PhoneContactView(PhoneContactsFragment.this.getActivity());
                }
                phoneContactView.populate(phoneCantactBean);
            }
        };
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    @Override
    public void onResponse(JSONObject response) {
        String status = response.optString("status");
        if ("0".equals(status)) {
            JSONArray array = response.optJSONArray("value");
            if (array != null) {
                // An empty reply keeps the previous datas, shows the empty state and updates with
                // that older list sorted, then returns before notifyLoadMoreFinish.
                if (array.length() == 0) {
                    notifyNoData();
                    update(sortList(datas));
                    return;
                }
                datas.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    PhoneCantactBean phoneCantactBean = new PhoneCantactBean(jsonObject.optString("mobile"));
                    phoneCantactBean.setShow_name(jsonObject.optString("phone_name"));
                    phoneCantactBean.setName(jsonObject.optString("username"));
                    phoneCantactBean.setAvatar(jsonObject.optString("head_image"));
                    // is_friend and is_register count as true only when the field is exactly "1".
                    phoneCantactBean.setIs_friend(jsonObject.optString("is_friend").equals("1"));
                    phoneCantactBean.setPhone_name(jsonObject.optString("phone_name"));
                    phoneCantactBean.setIs_register(jsonObject.optString("is_register").equals("1"));
                    phoneCantactBean.setPhone_num(jsonObject.optString("mobile"));
                    phoneCantactBean.setRole(jsonObject.optString("role"));
                    // is_friend is checked first, so a registered friend gets the added label, a
                    // registered non-friend gets the add label, and anyone else gets the fixed
                    // literal label.
                    if (phoneCantactBean.is_friend()) {
                        phoneCantactBean.setButton_text(getString(R.string.added));
                    } else if (phoneCantactBean.is_register()) {
                        phoneCantactBean.setButton_text(getString(R.string.add));
                    } else {
                        phoneCantactBean.setButton_text("邀请");
                    }
                    datas.add(phoneCantactBean);
                }
                update(sortList(datas));
            } else {
                notifyNoData();
                update(sortList(datas));
            }
        }
        // Reached for every response except the empty-array case above, including a non-zero
        // status.
        notifyLoadMoreFinish(true);
    }

    /**
     * 根据名字排序
     */
    public List<PhoneCantactBean> sortList(List<PhoneCantactBean> list) {

        // Orders by initial letter with "#" after every other letter, then by username within one
        // letter; e.g. an entry under "B" sorts before one under "#", and two entries under "A"
        // order by username. The list is sorted in place and the same list is returned.
        Collections.sort(list, new Comparator<PhoneCantactBean>() {

            @Override
            public int compare(PhoneCantactBean lhs, PhoneCantactBean rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getUsername().compareTo(rhs.getUsername());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });
        return list;
    }


    /**
     * Reads every phone row of the contacts provider, so a contact with two numbers yields two
     * entries that share one name. Reading the provider needs the contacts read permission.
     */
    public List<String> getPhoneNumberFromMobile(Context ctx) {
        numbers = new ArrayList<>();
        names = new ArrayList<>();
        ContentResolver cr = ctx.getContentResolver();
        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (pCur.moveToNext()) {
            String contactName = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            numbers.add(contactNumber);
            names.add(contactName);
        }
        pCur.close();
        return numbers;
    }
}
