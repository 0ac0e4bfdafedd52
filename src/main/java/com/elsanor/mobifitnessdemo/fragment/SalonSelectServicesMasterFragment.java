/*
 * Shows salon services grouped into collapsible sections. Each section has a header row and, when
 * the group is open, one row per service with its title, price, duration and a check mark. The
 * host activity feeds the data through setGroups, answers which service ids are checked, and is
 * told when an info icon or the accept button is pressed. These callbacks are picked up in
 * onAttach, and only when the context implements the matching interface. Open groups are tracked
 * in expandedGroupIds, which header clicks toggle and setGroups reads while building sections, so
 * open groups stay open when new data arrives.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter.BaseViewHolder;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter.SectionItem;
import com.elsanor.mobifitnessdemo.api.models.SalonService;
import com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.inject.Inject;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SalonSelectServicesMasterFragment extends BaseSectionedListFragment<SalonSelectServicesMasterFragment.HeaderViewDto, SalonService, Void> {

    @Inject protected SimplePresenter mvpPresenter;
    @Inject protected MoneyFormat moneyFormat;

    /**
     * Ids of the groups whose services are listed. Header clicks and setGroups add entries, and
     * only a second click on the same header removes one. The set is not cleared when new groups
     * arrive.
     */
    private Set<String> expandedGroupIds = new HashSet<>();

    /**
     * Host callbacks. Each stays null when the context does not implement its interface, and every
     * use checks for null first.
     */
    private OnServiceInfoListener onServiceInfoListener;
    private OnCheckGetter onServiceCheckGetter;
    private OnSelectConfirmListener onSelectConfirm;

    @Override
    public SimplePresenter getPresenter() {
        return mvpPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_salon_select_services_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnServiceInfoListener) {
            onServiceInfoListener = (OnServiceInfoListener) context;
        }
        if (context instanceof OnCheckGetter) {
            onServiceCheckGetter = (OnCheckGetter) context;
        }
        if (context instanceof OnSelectConfirmListener) {
            onSelectConfirm = (OnSelectConfirmListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so a click or rebind after detaching does nothing or
        // shows the row unchecked instead of reaching the old host.
        onServiceInfoListener = null;
        onServiceCheckGetter = null;
        onSelectConfirm = null;
        super.onDetach();
    }

    @Override
    protected BaseViewHolder<HeaderViewDto> getHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_salon_service_header, parent, false);

        HeaderViewHolder holder = new HeaderViewHolder(view);
        // The listener reads the holder's data at click time, so a recycled holder toggles the
        // group it is bound to now, not the one it was created for.
        view.setOnClickListener(v -> onSectionHeaderClicked(holder.getData().id));

        return holder;
    }

    private void onSectionHeaderClicked(String groupId) {
        // Set.remove returns false when the id was absent, so this one step closes an open group
        // and, through the add, opens a closed one.
        if (!expandedGroupIds.remove(groupId)) {
            expandedGroupIds.add(groupId);
        }

        // Every header flag is recomputed from the set and the whole list is refreshed, because
        // each section's getItems depends on that flag. Opening group B makes its services appear
        // under its header on the next bind.
        Stream.of(getAdapter().getSections())
                .forEach(section -> {
                    HeaderViewDto header = section.getHeader();
                    header.setExpanded(expandedGroupIds.contains(header.id));
                });
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder<SalonService> getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_2lines_with_underline_and_info_and_check, parent, false);

        ItemViewHolder holder = new ItemViewHolder(view);
        holder.setOnServiceInfoListener(this::onItemInfoClicked);
        // Wraps the host lookup so that rows read as unchecked while no host OnCheckGetter is
        // attached.
        holder.setOnCheckGetter(s -> onServiceCheckGetter != null && onServiceCheckGetter.isChecked(s));

        return holder;
    }

    private void onItemInfoClicked(@NonNull SalonService service) {
        if (onServiceInfoListener != null) {
            onServiceInfoListener.onServiceInfoActivated(service);
        }
    }

    public void setGroups(@Nullable List<SalonServicesGroup> groups) {
        // A null list is treated as empty, which gives no sections.
        if (groups == null) {
            groups = Collections.emptyList();
        }

        // With zero or one group there is nothing to choose between, so a lone group opens at
        // once. For groups [A], A is added to the set and its services show without a click. With
        // [A, B], both start closed unless they are already in the set.
        if (groups.size() < 2) {
            Stream.of(groups)
                    .forEach(group -> expandedGroupIds.add(group.getId()));
        }

        setData(
                Stream.of(groups)
                        .map(it -> {
                            // The initial expanded flag comes from the set, so groups opened
                            // before this call keep their state.
                            HeaderViewDto headerDto = new HeaderViewDto(it.getId(), it.getTitle(), expandedGroupIds.contains(it.getId()));
                            return new SalonServiceSection(headerDto, it.getServices());
                        })
                        .toList()
        );
    }

    /**
     * Rebinds every row so the check marks follow the host's current isChecked answers. Call it
     * after the host changes a selection.
     */
    public void notifySelectionsChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.accept_button)
    protected void onAcceptButton() {
        if (onSelectConfirm != null) {
            onSelectConfirm.selectConfirm();
        }
    }

    @FunctionalInterface
    public interface OnServiceInfoListener {
        void onServiceInfoActivated(@NonNull SalonService service);
    }

    @FunctionalInterface
    public interface OnCheckGetter {
        boolean isChecked(@NonNull String serviceId);
    }

    @FunctionalInterface
    public interface OnSelectConfirmListener {
        void selectConfirm();
    }

    /**
     * Header data for one group. The expanded flag is mutable and is rewritten on every header
     * click.
     */
    class HeaderViewDto {
        private String id;
        private String title;
        private boolean expanded;

        public HeaderViewDto(String id, String title, boolean expanded) {
            this.id = id;
            this.title = title;
            this.expanded = expanded;
        }

        /**
         * Returns an empty string in place of a null id.
         */
        public String getId() {
            return id != null
                    ? id
                    : "";
        }

        public String getTitle() {
            return title;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    private class HeaderViewHolder extends BaseViewHolder<HeaderViewDto> {
        private TextView titleView;
        private View expandView;

        /**
         * Height taken from the inflated layout params. It is kept so a header zeroed for an empty
         * title gets its size back when the holder is rebound to a titled group.
         */
        private int defaultHeight;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            defaultHeight = itemView.getLayoutParams().height;

            titleView = itemView.findViewById(R.id.titleView);
            expandView = itemView.findViewById(R.id.iconView);
        }

        @Override
        public void refreshData() {
            final HeaderViewDto data = getData();
            boolean hasTitle = !TextUtils.isEmpty(data.getTitle());

            titleView.setText(data.getTitle());

            // A group without a title gets no visible header: height 0 and GONE. Its services are
            // still listed if the group is open.
            itemView.getLayoutParams().height = TextUtils.isEmpty(data.getTitle()) ? 0 : defaultHeight;
            itemView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            // The icon is turned 90 degrees while the group is open and back to 0 when it is
            // closed.
            expandView.setRotation(data.isExpanded() ? 90f : 0f);
        }
    }

    private class ItemViewHolder extends BaseViewHolder<SalonService> {

        private TextView titleView;
        private TextView subtitleView;
        private View checkView;
        private ImageView infoView;

        private OnServiceInfoListener onServiceInfoListener;
        private OnCheckGetter onCheckGetter;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleView);
            subtitleView = itemView.findViewById(R.id.subtitleView);
            checkView = itemView.findViewById(R.id.checkView);
            infoView = itemView.findViewById(R.id.infoView);

            // Reports the service bound at click time, read through getData.
            infoView.setOnClickListener(v -> {
                if (onServiceInfoListener != null) {
                    onServiceInfoListener.onServiceInfoActivated(getData());
                }
            });
        }

        @Override
        public void refreshData() {
            final SalonService data = getData();

            // Defaults for a null service: no text and no check mark.
            String title = null;
            String subtitle = null;
            boolean checked = false;

            if (data != null) {
                final Context context = itemView.getContext();

                title = data.getTitle();

                // The subtitle joins the price part and the duration, with a comma only when a
                // price exists. A service with a minimum price gives the formatted range, a comma
                // and the minutes. A service without one gives only the minutes. The duration
                // picks the plural form and also fills in the number.
                String priceText = data.hasMinPrice()
                        ? moneyFormat.format(data.getMinPrice(), data.getMaxPrice(), false)
                        : "";
                if (!priceText.isEmpty()) {
                    priceText += ", ";
                }

                Resources resources = context.getResources();
                subtitle = priceText + resources.getQuantityString(R.plurals.minutes, data.getDuration(), data.getDuration());

                checked = onCheckGetter != null && onCheckGetter.isChecked(data.getId());
            }

            titleView.setText(title);
            subtitleView.setText(subtitle);
            // INVISIBLE keeps the check mark's space, so checked and unchecked rows have the same
            // layout.
            checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        public void setOnServiceInfoListener(OnServiceInfoListener onServiceInfoListener) {
            this.onServiceInfoListener = onServiceInfoListener;
        }

        public void setOnCheckGetter(OnCheckGetter onCheckGetter) {
            this.onCheckGetter = onCheckGetter;
        }
    }

    private class SalonServiceSection implements SectionItem<HeaderViewDto, SalonService, Void> {

        private HeaderViewDto header;
        private List<SalonService> services;

        public SalonServiceSection(HeaderViewDto header, List<SalonService> services) {
            this.header = header;
            this.services = services;
        }

        @Override
        public HeaderViewDto getHeader() {
            return header;
        }

        /**
         * A closed group yields no items, so only its header shows. The full list is kept and
         * returned again once the header is opened.
         */
        @Override
        public List<SalonService> getItems() {
            return header.isExpanded()
                    ? services
                    : Collections.emptyList();
        }

        @Nullable
        @Override
        public Void getFooter() {
            // Sections have no footer.
            return null;
        }
    }

}
