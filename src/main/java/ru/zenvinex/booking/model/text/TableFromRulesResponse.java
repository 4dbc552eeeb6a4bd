/*
 * Gson target for a rules table: a title and a list of rows, each row carrying its own title and a
 * list of cells with text and a boolean icon flag. Values are only read back through getters;
 * nothing here builds or changes them.
 */
package ru.zenvinex.booking.model.text;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TableFromRulesResponse implements Serializable {
    @SerializedName("title")
    private String mTableTitle;
    @SerializedName("table")
    private ArrayList<Row> mTableRows;

    public String getTableTitle() {
        return mTableTitle;
    }

    public ArrayList<Row> getTable() {
        return mTableRows;
    }

    public class Row implements Serializable {
        @SerializedName("title")
        private String mRowTitle;
        /**
         * Holds the row's "cols" array of cells, which getTableCols returns.
         */
        @SerializedName("cols")
        private ArrayList<ColumnCeil> mTableRows;

        public String getRowTitle() {
            return mRowTitle;
        }

        public ArrayList<ColumnCeil> getTableCols() {
            return mTableRows;
        }
    }

    public class ColumnCeil implements Serializable {
        @SerializedName("icon")
        private boolean mIsIconTrueOrFalse;
        @SerializedName("text")
        private String mText;

        public String getText() {
            return mText;
        }

        public boolean isIconTrueOrFalse() {
            return mIsIconTrueOrFalse;
        }
    }
}
