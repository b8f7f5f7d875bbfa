/*
 * Describes one cell of the answer sheet: whether it is the open question, the page that holds it,
 * its type, the correct and chosen answers, and a display number set later. The parcel constructor
 * and writeToParcel must read and write the six fields in the same order, because a Parcel carries
 * no field names, only values in sequence.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 答题卡条目
 * Parcelable, because the answer sheet receives the list through the Intent.
 */
public class AnswerBean implements Parcelable {

    /**
     * Despite its name, this is a flag rather than an index; true marks the question that is
     * currently open.
     */
    private boolean position;//是否为当前题目
    private int item_position;//题目所在页
    private int item_type;//题型
    /**
     * It has no getter here, but it is still parceled, so the receiving screen keeps it.
     */
    private String answer;//正确答案
    private String selector_answer;//已选答案
    /**
     * It is not a constructor argument, so it stays 0 until setShow_position numbers the cell.
     */
    private int show_position;//答题卡序号

    public AnswerBean(boolean position, int item_position, int item_type, String answer, String selector_answer) {
        this.position = position;
        this.item_position = item_position;
        this.item_type = item_type;
        this.answer = answer;
        this.selector_answer = selector_answer;
    }

    protected AnswerBean(Parcel in) {
        // The boolean travels as a byte, 1 for true and 0 for false, which matches writeToParcel.
        position = in.readByte() != 0;
        item_position = in.readInt();
        item_type = in.readInt();
        // These strings may be null; readString gives back null wherever writeString wrote null.
        answer = in.readString();
        selector_answer = in.readString();
        show_position = in.readInt();
    }

    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel in) {
            return new AnswerBean(in);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (position ? 1 : 0));
        dest.writeInt(item_position);
        dest.writeInt(item_type);
        dest.writeString(answer);
        dest.writeString(selector_answer);
        dest.writeInt(show_position);
    }

    public boolean isPosition() {
        return position;
    }

    public int getItem_position() {
        return item_position;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getSelector_answer() {
        return selector_answer;
    }

    public int getShow_position() {
        return show_position;
    }

    public void setShow_position(int show_position) {
        this.show_position = show_position;
    }
}
