/*
 * The constructor builds one DeptRecord for each debt that belongs to a deposit. It also builds
 * one DepositDebtInfo for each deposit with at least one such debt, in deposit order. records
 * holds every DeptRecord for lookups, itemList holds the rows to show and infoList holds the
 * deposits. After construction, the only state that changes is each record's paying flag, set by
 * toggle and read by the getPaying methods.
 */
package com.elsanor.mobifitnessdemo.mvp.model;

import com.elsanor.mobifitnessdemo.api.models.Debt;
import com.elsanor.mobifitnessdemo.api.models.Deposit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Deposits that have unpaid debts, their debts, and which debts are marked to pay. */
public class DebtManagementDataModel {
    public enum DebtListItemType { HEADER, DEBT }

    public interface ListItem {
        DebtListItemType getType();
    }

    public static class DepositData {
        private final Deposit deposit;

        DepositData(Deposit deposit) { this.deposit = deposit; }
        public String getId() { return deposit.id; }
        public String getName() { return deposit.name; }
        public float getBalance() { return deposit.balance; }
    }

    public static class DepositDebtInfo implements ListItem {
        private final DepositData deposit;

        DepositDebtInfo(Deposit deposit) { this.deposit = new DepositData(deposit); }
        @Override public DebtListItemType getType() { return DebtListItemType.HEADER; }
        public DepositData getDeposit() { return deposit; }
    }

    public static class DeptRecord implements ListItem {
        private final Debt debt;
        private final boolean payAllowed;
        /**
         * The only mutable field; only toggle changes it.
         */
        private boolean paying;

        DeptRecord(Debt debt, boolean payAllowed) { this.debt = debt; this.payAllowed = payAllowed; }
        @Override public DebtListItemType getType() { return DebtListItemType.DEBT; }
        public String getId() { return debt.id; }
        public String getDepositId() { return debt.depositId; }
        public float getCost() { return debt.cost; }
        public String getTitle() { return debt.title; }
        public String getTime() { return debt.time; }
        public boolean isPayingDept() { return paying; }
        public boolean isPayAllowed() { return payAllowed; }
    }

    private final List<DepositDebtInfo> infoList = new ArrayList<>();
    private final List<ListItem> itemList = new ArrayList<>();
    private final List<DeptRecord> records = new ArrayList<>();

    /** withDepositRows: each deposit's DepositDebtInfo row precedes its debts in getItemList(). */
    public DebtManagementDataModel(List<Deposit> deposits, List<Debt> debts, boolean withDepositRows) {
        for (Deposit deposit : deposits) {
            List<DeptRecord> own = new ArrayList<>();
            for (Debt debt : debts) {
                // payAllowed is true when the debt alone fits the balance. For example, a balance
                // of 100 and a cost of 120 gives false, and toggle would refuse such a debt too.
                if (deposit.id.equals(debt.depositId)) own.add(new DeptRecord(debt, debt.cost <= deposit.balance));
            }
            // Deposits without debts get neither a header nor an info entry, so getDeposit returns
            // null for them.
            if (own.isEmpty()) continue;
            DepositDebtInfo info = new DepositDebtInfo(deposit);
            infoList.add(info);
            if (withDepositRows) itemList.add(info);
            itemList.addAll(own);
            records.addAll(own);
        }
    }

    public List<DepositDebtInfo> getInfoList() { return infoList; }

    public List<ListItem> getItemList() { return itemList; }

    public DeptRecord getRecord(String id) {
        for (DeptRecord r : records) if (r.getId().equals(id)) return r;
        return null;
    }

    /**
     * Marks or unmarks a debt; a mark that takes its deposit's marked total past the balance is
     * refused. Returns the new state.
     */
    public boolean toggle(String id) {
        DeptRecord r = getRecord(id);
        // An unknown id returns false, the same result as a refused mark.
        if (r == null) return false;
        // marked starts at this debt's cost and adds the deposit's other marked debts. For
        // example, with a balance of 100, 60 already marked and a cost of 50, the total is 110,
        // which is more than 100, so the mark is refused and false is returned.
        float marked = r.getCost();
        for (DeptRecord o : records) if (o.paying && o.getDepositId().equals(r.getDepositId())) marked += o.getCost();
        // Unmarking is never refused; only a new mark is checked against the balance. getDeposit
        // is not null here, because every record's deposit is in infoList.
        if (!r.paying && marked > getDeposit(r.getDepositId()).getBalance()) return false;
        return r.paying = !r.paying;
    }

    /** The marked debts' ids by deposit id. */
    public Map<String, List<String>> getPayingDebtIds() {
        // LinkedHashMap keeps deposits in the order of their first marked debt, which follows
        // deposit order.
        Map<String, List<String>> ids = new LinkedHashMap<>();
        for (DeptRecord r : records) {
            if (!r.paying) continue;
            if (!ids.containsKey(r.getDepositId())) ids.put(r.getDepositId(), new ArrayList<>());
            ids.get(r.getDepositId()).add(r.getId());
        }
        return ids;
    }

    public DepositData getDeposit(String id) {
        for (DepositDebtInfo info : infoList) if (info.getDeposit().getId().equals(id)) return info.getDeposit();
        return null;
    }

    /**
     * Sums the marked costs across all deposits in float arithmetic.
     */
    public float getPayingDebtSummary() {
        float sum = 0;
        for (DeptRecord r : records) if (r.paying) sum += r.getCost();
        return sum;
    }
}
