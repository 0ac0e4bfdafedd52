/*
 * Shows nomenclatures as a sectioned list. Each Nomenclature becomes one section whose header is
 * its title, whose items are its SKUs and which has no footer. The two holder factories here are
 * the overrides the sectioned list base uses to create header and item rows. Each SKU row shows a
 * title, a price and an info button; a press goes from the holder to the fragment and on to the
 * host activity if it implements OnSkuInfoListener. A host without that interface is accepted, and
 * presses are then dropped.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.adapters.BaseSectionedAdapter;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat;
import com.elsanor.mobifitnessdemo.mvp.presenter.SimplePresenter;

import java.util.List;

import javax.inject.Inject;

public class PersonalSelectSkuMasterFragment extends BaseSectionedListFragment<String, Sku, Void> {

  @Inject protected MoneyFormat moneyFormat;
  @Inject protected SimplePresenter mvpPresenter;

  @Override
  public SimplePresenter getPresenter() {
    return mvpPresenter;
  }

  /**
   * Optional host callback; it is null when the host does not implement the interface, and after
   * detach.
   */
  private OnSkuInfoListener onSkuInfoListener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnSkuInfoListener) {
      onSkuInfoListener = (OnSkuInfoListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    onSkuInfoListener = null;
  }


  @Override
  protected BaseSectionedAdapter.BaseViewHolder<String> getHeaderViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_personal_nomenclature_header, parent, false);
    return new HeaderViewHolder(view);
  }

  @Override
  protected BaseSectionedAdapter.BaseViewHolder<Sku> getItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_sku, parent, false);
    ItemViewHolder itemViewHolder = new ItemViewHolder(view);
    // The lambda goes through the fragment rather than the listener field, so each press reads
    // whichever host is attached at that moment.
    itemViewHolder.setOnSkuInfoListener(item -> {
      onSkuInfoActivated(item);
    });
    // The holder gets the formatter when it is created, before refreshData can format a price.
    itemViewHolder.setMoneyFormat(moneyFormat);
    return itemViewHolder;
  }

  private void onSkuInfoActivated(Sku item) {
    if (onSkuInfoListener != null) {
      onSkuInfoListener.onSkuInfoActivated(item);
    }
  }

  public void setNomenclatures(List<Nomenclature> nomenclatures) {
    // Each section keeps a reference to its Nomenclature and reads the title and SKU list from it
    // when asked. For example, two nomenclatures with three and zero SKUs give two sections with
    // three and zero items.
    List<NomenclatureSection> list = Stream.of(nomenclatures)
        .map(NomenclatureSection::new)
        .toList();

    setData(list);
  }


  /*---------- Список секций ----------*/

  public static class NomenclatureSection implements BaseSectionedAdapter.SectionItem<String, Sku, Void> {
    private Nomenclature item;

    public NomenclatureSection(Nomenclature item) {
      this.item = item;
    }

    @Override
    public String getHeader() {
      return item.getTitle();
    }

    @Override
    public List<Sku> getItems() {
      return item.getSkuList();
    }

    /**
     * The footer type is Void, so sections never have a footer.
     */
    @Override
    public Void getFooter() {
      return null;
    }
  }

  /*---------- Список элементов секции ----------*/

  public static class ItemViewHolder extends BaseSectionedAdapter.BaseViewHolder<Sku> {

    private TextView titleView;
    private TextView subtitleView;
    private View infoButton;

    private OnSkuInfoListener onSkuInfoListener;
    private MoneyFormat moneyFormat;

    public ItemViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.title_view);
      subtitleView = itemView.findViewById(R.id.subtitle_view);
      infoButton = itemView.findViewById(R.id.info_button);
      // Sends the holder's current SKU, which can be null if the holder was never given data.
      infoButton.setOnClickListener(view -> {
        if (onSkuInfoListener != null) {
          onSkuInfoListener.onSkuInfoActivated(getData());
        }
      });
    }

    public void setOnSkuInfoListener(OnSkuInfoListener onSkuInfoListener) {
      this.onSkuInfoListener = onSkuInfoListener;
    }

    public void setMoneyFormat(MoneyFormat moneyFormat) {
      this.moneyFormat = moneyFormat;
    }

    /**
     * A null SKU clears the title and hides the price. A SKU without a price shows only its title.
     */
    @Override
    public void refreshData() {
      Sku sku = getData();
      boolean hasPrice = false;
      String title = null;
      String price = null;
      if (sku != null) {
        hasPrice = sku.hasPrice();
        title = sku.getTitle();
        if (hasPrice) {
          price = moneyFormat.format(sku.getPrice(), true);
        }
      }
      titleView.setText(title);
      subtitleView.setText(price);
      subtitleView.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
    }

  }

  /*---------- Заголовок секции ----------*/

  public static class HeaderViewHolder extends BaseSectionedAdapter.BaseViewHolder<String> {

    private TextView titleView;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.title_view);
    }

    @Override
    public void refreshData() {
      String title = getData();
      // The header is hidden for a null or empty title, so a nomenclature without a title shows
      // its SKUs with no header row.
      boolean hasData = title != null && !title.isEmpty();
      titleView.setText(title);
      titleView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
  }


  /*---------- Интерфейсы ----------*/

  public interface OnSkuInfoListener {
    void onSkuInfoActivated(Sku sku);
  }



}
