/*
 * Wraps one Deposit and grows a list of HistoryItem each time addPage is called with a loaded
 * page, appending in call order. Each HistoryItem formats its record's time with Joda-Time
 * according to the record's type.
 */
package com.elsanor.mobifitnessdemo.mvp.model;

import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.api.models.HistoryRecord;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/** A deposit with the history pages loaded so far. */
public class DepositDetailsDataModel {
    private final Deposit deposit;
    private final List<HistoryItem> history = new ArrayList<>();

    public DepositDetailsDataModel(Deposit deposit) {
        this.deposit = deposit;
    }

    /**
     * Pages are appended, not merged, so loading the same page twice shows its records twice.
     */
    public void addPage(List<HistoryRecord> records) {
        for (HistoryRecord r : records) history.add(new HistoryItem(r));
    }

    /**
     * Returns float text; for example, a balance of 150 gives "150.0".
     */
    public String getBalance() {
        return String.valueOf(deposit.balance);
    }

    public String getTitle() {
        return deposit.name;
    }

    public List<HistoryItem> getHistory() {
        return history;
    }

    public int getHistorySize() {
        return history.size();
    }

    /** A day (type 0) shows its date, a record (type 1) its time of day. */
    public static class HistoryItem {
        private final HistoryRecord record;

        HistoryItem(HistoryRecord record) {
            this.record = record;
        }

        public int getType() {
            return record.type;
        }

        public String getTime() {
            // Both parsers expect ISO-8601 text. Any type other than 0 is read as a date-time.
            return record.type == 0 ? LocalDate.parse(record.time).toString("d MMMM yyyy")
                    : LocalDateTime.parse(record.time).toString("HH:mm");
        }

        public String getTitle() {
            return record.title;
        }

        public Float getCost() {
            return record.cost;
        }
    }
}
