/*
 * Shows a searchable, alphabetically sorted list of salon services, where each row has a title, a
 * price-and-duration subtitle, a check mark and an info icon. setGroups flattens the service
 * groups into one sorted list, and setFilter narrows it by a case-insensitive substring of the
 * title. Both end in updateItems, which passes the visible list to the base class's setData. A row
 * tap goes to the base listener's onMasterItemSelected. Info taps and check state go through the
 * OnServiceInfoListener and OnCheckGetter interfaces, supplied by the host context when it
 * implements them. Check state lives in the host, so notifySelectionsChanged redraws the marks
 * after it changes.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.models.SalonService;
import com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SalonSelectSearchServicesMasterFragment
        extends BaseMasterListFragment<SalonService> {
    @Inject
    protected SimplePresenter mvpPresenter;
    @Inject
    protected MoneyFormat moneyFormat;

    private OnServiceInfoListener onServiceInfoListener;
    private OnCheckGetter onServiceCheckGetter;

    /**
     * Stored lowercased and never null, so updateItems can compare it straight against lowercased
     * titles. An empty value means no filtering.
     */
    private String filter = "";
    /**
     * The full sorted list before filtering. It starts empty, so updateItems shows nothing instead
     * of failing if setFilter runs before setGroups.
     */
    private List<SalonService> items = Collections.emptyList();

    @Override
    public SimplePresenter getPresenter() {
        return mvpPresenter;
    }

    @Override
    protected ViewHolderFactory<BaseViewHolder<SalonService>> createViewHolderFactory() {
        return this::getItemViewHolder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked on its own, so the host may implement either, both or neither.
        // A missing one leaves its field null, and the matching taps then do nothing.
        if (context instanceof OnServiceInfoListener)
            onServiceInfoListener = (OnServiceInfoListener) context;
        if (context instanceof OnCheckGetter)
            onServiceCheckGetter = (OnCheckGetter) context;
    }

    @Override
    public void onDetach() {
        // After detach, the check lambda in every holder sees null and reports unchecked, and info
        // taps are ignored.
        onServiceInfoListener = null;
        onServiceCheckGetter = null;
        super.onDetach();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        return Collections.emptyList();
    }

    private ItemViewHolder getItemViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_2lines_with_underline_and_info_and_check, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        // getItem() is read at click time, so a reused row reports the service it currently shows.
        v.setOnClickListener(view -> onItemClicked(holder.getItem()));
        holder.setOnServiceInfoListener(this::onItemInfoClicked);
        // The lambda reads the fragment's field when it is called rather than capturing its value,
        // so it follows onAttach and onDetach. With no getter, every row shows as unchecked.
        holder.setOnCheckGetter(id -> onServiceCheckGetter != null && onServiceCheckGetter.isChecked(id));
        return holder;
    }

    private void onItemClicked(SalonService service) {
        if (isListenerExists())
            getListener().onMasterItemSelected(service);
    }

    private void onItemInfoClicked(SalonService service) {
        if (onServiceInfoListener != null)
            onServiceInfoListener.onServiceInfoActivated(service);
    }

    public void setFilter(String filter) {
        // Example: setFilter("Cut") stores "cut", which matches the title "Haircut" in
        // updateItems. setFilter(null) stores "" and shows every item.
        this.filter = filter != null ? filter.toLowerCase() : "";
        updateItems();
    }

    public void setGroups(List<SalonServicesGroup> groups) {
        // flatMap joins the services of every group into one list, and the sort then orders them
        // by title ignoring case, so "beard" comes before "Color". Group boundaries are not kept.
        items = Stream.of(groups).flatMap(group -> Stream.of(group.getServices()))
                .sorted((s1, s2) -> s1.getTitle().compareToIgnoreCase(s2.getTitle()))
                .toList();
        updateItems();
    }

    private void updateItems() {
        // Services with a null title are dropped only while a filter is set. With an empty filter,
        // the sorted list is passed on unchanged.
        setData(TextUtils.isEmpty(filter)
                ? items
                : Stream.of(items)
                    .filter(service -> service.getTitle() != null && service.getTitle().toLowerCase().contains(filter))
                    .toList());
    }

    /**
     * Rebinds every row so that refreshData asks the check getter again. The adapter holds no
     * selection state of its own.
     */
    public void notifySelectionsChanged() {
        getAdapter().notifyDataSetChanged();
    }

    private class ItemViewHolder extends BaseViewHolder<SalonService> {
        private TextView titleView;
        private TextView subtitleView;
        private View checkView;
        private ImageView infoView;

        private OnServiceInfoListener onServiceInfoListener;
        private OnCheckGetter onCheckGetter;

        public ItemViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.titleView);
            subtitleView = v.findViewById(R.id.subtitleView);
            checkView = v.findViewById(R.id.checkView);

            infoView = v.findViewById(R.id.infoView);
            infoView.setOnClickListener(view -> {
                if (onServiceInfoListener != null)
                    onServiceInfoListener.onServiceInfoActivated(getItem());
            });
        }

        @Override
        public void refreshData() {
            SalonService service = getItem();

            String title = null;
            String subtitle = null;
            boolean isSelected = false;

            // A null item clears both texts and hides the check, so a reused holder shows no
            // leftover data.
            if (service != null) {
                Context c = itemView.getContext();

                title = service.getTitle();

                String priceText = "";
                // The price part comes from moneyFormat only when hasMinPrice is true, and the ",
                // " separator is added only if that text is non-empty. A service without a price
                // therefore gets only the duration, for example the minutes plural for 45.
                if (service.hasMinPrice())
                    priceText = moneyFormat.format(service.getMinPrice(), service.getMaxPrice(), false);
                if (!priceText.isEmpty())
                    priceText += ", ";

                Resources resources = c.getResources();
                // The duration is passed twice: once to choose the plural form and once as the
                // format argument placed into it.
                subtitle = priceText + resources.getQuantityString(
                        R.plurals.minutes, service.getDuration(), service.getDuration());

                isSelected = onCheckGetter != null && onCheckGetter.isChecked(service.getId());
            }

            titleView.setText(title);
            subtitleView.setText(subtitle);
            // INVISIBLE rather than GONE keeps the check's space, so the row layout does not shift
            // when the selection changes.
            checkView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }

        public void setOnServiceInfoListener(OnServiceInfoListener l) {
            onServiceInfoListener = l;
        }

        public void setOnCheckGetter(OnCheckGetter getter) {
            onCheckGetter = getter;
        }
    }

    @FunctionalInterface
    public interface OnServiceInfoListener {
        void onServiceInfoActivated(SalonService item);
    }

    @FunctionalInterface
    public interface OnCheckGetter {
        boolean isChecked(String id);
    }
}
