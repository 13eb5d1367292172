/*
 * Immutable failure outcome of an import, usable both as a ResultState and as an ImportFailure. It
 * carries a reason plus optional details: host, HTTP status, login problem, answer error, call
 * stage, held removals and channel counts. getReason, getHttpStatus and getXtreamFailure return
 * the same fields as getFailure, getHttpCode and getAnswer. equals, hashCode and toString all
 * cover the nine fields.
 */
package unnamed;

public final class SyncFailure implements ResultState, ImportFailure {
    /**
     * Returned by both getAnswer and getXtreamFailure.
     */
    public final ErrorKind answer;
    public final CancelReason failure;
    public final String host;
    public final Integer httpCode;
    public final LoginProblem loginProblem;
    public final Integer receivedChannels;
    public final Integer storedChannels;
    public final Stage2 xtreamCall;
    /**
     * Has no getter; equals, hashCode and toString read it directly.
     */
    public final Integer heldRemovals;

    // Each set bit in defaults leaves the matching optional argument at null.
    public SyncFailure(CancelReason failure, String host, Integer httpCode, LoginProblem loginProblem, ErrorKind answer, Stage2 xtreamCall, Integer heldRemovals, Integer receivedChannels, Integer storedChannels, int defaults) {
        // Bit 1 is never tested, so failure is always stored as passed. For example, defaults = 6
        // (2 | 4) stores null for host and httpCode whatever values were given.
        this.failure = failure;
        this.host = (defaults & 2) != 0 ? null : host;
        this.httpCode = (defaults & 4) != 0 ? null : httpCode;
        this.loginProblem = (defaults & 8) != 0 ? null : loginProblem;
        this.answer = (defaults & 16) != 0 ? null : answer;
        this.xtreamCall = (defaults & 32) != 0 ? null : xtreamCall;
        this.heldRemovals = (defaults & 64) != 0 ? null : heldRemovals;
        this.receivedChannels = (defaults & 128) != 0 ? null : receivedChannels;
        this.storedChannels = (defaults & 256) != 0 ? null : storedChannels;
    }

    public final ErrorKind getAnswer() {
        return this.answer;
    }

    /** The import log's name for {@link #failure}. */
    @Override
    public final CancelReason getReason() {
        return this.failure;
    }

    /** The import log's name for {@link #httpCode}. */
    @Override
    public final Integer getHttpStatus() {
        return this.httpCode;
    }

    /** The import log's name for {@link #answer}: what was wrong with the panel's answer. */
    @Override
    public final ErrorKind getXtreamFailure() {
        return this.answer;
    }

    public final CancelReason getFailure() {
        return this.failure;
    }

    public final String getHost() {
        return this.host;
    }

    public final Integer getHttpCode() {
        return this.httpCode;
    }

    public final LoginProblem getLoginProblem() {
        return this.loginProblem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncFailure)) {
            return false;
        }
        SyncFailure syncFailure = (SyncFailure) obj;
        // failure, loginProblem, answer and xtreamCall are compared by reference; the strings and
        // integers go through ObjectsUtil.equal.
        if (this.failure != syncFailure.failure) {
            return false;
        }
        if (!ObjectsUtil.equal(this.host, syncFailure.host)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.httpCode, syncFailure.httpCode)) {
            return false;
        }
        if (this.loginProblem != syncFailure.loginProblem) {
            return false;
        }
        if (this.answer != syncFailure.answer) {
            return false;
        }
        if (this.xtreamCall != syncFailure.xtreamCall) {
            return false;
        }
        if (!ObjectsUtil.equal(this.heldRemovals, syncFailure.heldRemovals)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.receivedChannels, syncFailure.receivedChannels)) {
            return false;
        }
        return ObjectsUtil.equal(this.storedChannels, syncFailure.storedChannels);
    }

    public final Integer getReceivedChannels() {
        return this.receivedChannels;
    }

    public final Integer getStoredChannels() {
        return this.storedChannels;
    }

    public final Stage2 getXtreamCall() {
        return this.xtreamCall;
    }

    @Override
    public final int hashCode() {
        // failure is dereferenced without a null check, so a SyncFailure built with a null failure
        // throws NullPointerException here.
        int hashCode = this.failure.hashCode() * 31;
        String host = this.host;
        int empty = 0;
        int hashCode2 = (hashCode + (host == null ? 0 : host.hashCode())) * 31;
        Integer httpCode = this.httpCode;
        int hashCode3 = (hashCode2 + (httpCode == null ? 0 : httpCode.hashCode())) * 31;
        LoginProblem loginProblem = this.loginProblem;
        int hashCode4 = (hashCode3 + (loginProblem == null ? 0 : loginProblem.hashCode())) * 31;
        ErrorKind answer = this.answer;
        int hashCode5 = (hashCode4 + (answer == null ? 0 : answer.hashCode())) * 31;
        Stage2 xtreamCall = this.xtreamCall;
        int hashCode6 = (hashCode5 + (xtreamCall == null ? 0 : xtreamCall.hashCode())) * 31;
        Integer heldRemovals = this.heldRemovals;
        int hashCode7 = (hashCode6 + (heldRemovals == null ? 0 : heldRemovals.hashCode())) * 31;
        Integer receivedChannels = this.receivedChannels;
        int hashCode8 = (hashCode7 + (receivedChannels == null ? 0 : receivedChannels.hashCode())) * 31;
        Integer storedChannels = this.storedChannels;
        if (storedChannels != null) {
            empty = storedChannels.hashCode();
        }
        // Each step computes (previous + fieldHash) * 31, with a null field counting as 0. With
        // every optional field null the result is failure.hashCode() * 31^8, wrapping on int
        // overflow.
        return hashCode8 + empty;
    }

    @Override
    public final String toString() {
        // The output is labelled "Failed(" rather than with the class name.
        return "Failed(failure=" + this.failure + ", host=" + this.host + ", httpCode=" + this.httpCode + ", loginProblem=" + this.loginProblem + ", answer=" + this.answer + ", xtreamCall=" + this.xtreamCall + ", heldRemovals=" + this.heldRemovals + ", receivedChannels=" + this.receivedChannels + ", storedChannels=" + this.storedChannels + ')';
    }
}
