/*
 * Holds one operation's outcome as a parcelable tracking event. Setters fill the fields, and the
 * duration is derived from the start and end times. toMap builds the reported key-value map,
 * leaving out nullable fields that were never set. isEquivalent matches results that differ only
 * in timing. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.netease.nimlib.event.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.tracking.model.BaseTrackEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 使用场景：标记一次操作的成功/失败结果. <br/>
 * <p>
 * 事件参数，可由以下几种参数组成：<br/>
 * <p>
 * 1。code 事件码 <br/>
 * <p>
 * 2。operation_type 操作类型 <br/>
 * <p>
 * 3。target 操作目标 <br/>
 * <p>
 * 4。description 自定义描述 <br/>
 * <p>
 * 5。duration 事件持续/耗时 <br/>
 * <p>
 * 6。succeed 是否成功 <br/>
 */
public class OperationResult extends BaseTrackEvent {

    /**
     * Boxed so that an unset code stays null, which toMap omits and the parcel carries as a null
     * value.
     */
    private Integer code = null;
    private String operationType = null;
    private String target = null;
    private String description = null;
    private boolean succeed = false;
    /**
     * Both times default to 0, so setting only the start gives a negative duration: start 1000
     * with end 0 gives -1000.
     */
    private long startTime = 0;
    private long endTime = 0;

    public OperationResult() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * No check that end is at least start: start 1000 and end 1250 give 250.
     */
    public long getDuration() {
        return this.endTime - this.startTime;
    }

    public void setDescription(String s) {
        this.description = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals an OperationResult, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        OperationResult that = (OperationResult) o;
        return Objects.equals(this.code, that.code)
                && succeed == that.succeed
                && this.startTime == that.startTime
                && this.endTime == that.endTime
                && Objects.equals(this.operationType, that.operationType)
                && Objects.equals(this.target, that.target)
                && Objects.equals(this.description, that.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(code, operationType, target, description, succeed, startTime, endTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeInt, can carry a null code; it is read back with readValue in
        // the constructor.
        dest.writeValue(this.code);
        dest.writeString(this.operationType);
        dest.writeString(this.target);
        dest.writeString(this.description);
        // The boolean is stored as one byte, and any nonzero byte reads back as true.
        dest.writeByte(this.succeed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    public OperationResult(Parcel in) {
        // Each read must follow the write order in writeToParcel, or later fields get the wrong
        // values.
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.operationType = in.readString();
        this.target = in.readString();
        this.description = in.readString();
        this.succeed = in.readByte() != 0;
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Parcelable needs this static creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OperationResult> CREATOR = new Parcelable.Creator<OperationResult>() {
        @Override
        public OperationResult createFromParcel(Parcel source) {
            return new OperationResult(source);
        }

        @Override
        public OperationResult[] newArray(int size) {
            return new OperationResult[size];
        }
    };

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>(6);
        // "succeed" and "duration" are always put, while the other keys appear only when their
        // field is non-null.
        map.put("succeed", succeed);
        if (code != null) {
            map.put("code", code);
        }
        if (operationType != null) {
            map.put("operation_type", operationType);
        }
        if (target != null) {
            map.put("target", target);
        }
        if (description != null) {
            map.put("description", description);
        }
        map.put("duration", getDuration());
        return map;
    }

    @Override
    public boolean isEquivalent(BaseTrackEvent event) {
        if (!(event instanceof OperationResult)) {
            return false;
        }

        OperationResult result = (OperationResult) event;
        // Fully equal results are also equivalent.
        if (this.equals(result)) {
            return true;
        }

        // Compares the same fields as equals except the start and end times. For example, two
        // failed calls with the same code, type and target but different timings count as
        // equivalent.
        return Objects.equals(code, result.code) &&
                succeed == result.succeed &&
                Objects.equals(operationType, result.operationType) &&
                Objects.equals(target, result.target) &&
                Objects.equals(description, result.description);
    }
}
