/*
 * When the tag is 17, reads a JSON body from the BufferedSource input with the CategoryFilter
 * payload and stage SHORT_EPG. It returns XtreamListing values sorted by SortComparator tag 9, and
 * every other tag throws IllegalArgumentException. An empty top-level array gives an empty list.
 * An object gives its epg_listings entries, or an empty list when that key is absent or null and
 * the response is not unauthorized. Any other shape fails through AccountParser.fail.
 */
package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.List;
import okio.BufferedSource;

/**
 * The tag picks one branch of invoke, and payload must be the type that branch casts it to. A
 * mismatched payload or input throws ClassCastException. Tag 17 is the short guide's parser
 * (ContentClient.fetchShortEpg): a get_short_epg body read into XtreamListings in start order. The
 * other tags wait in ActionDispatcher2Cases (pending/).
 */
public final class ActionDispatcher2 implements Invokable {

    /**
     * The CategoryFilter passed to the JSON parse for tag 17.
     */
    public final Object payload;
    public final byte tag;

    public ActionDispatcher2(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    // Each tag selects one of the callbacks this class stands for.
    @Override
    public final Object invoke(Object input) {
        byte _disp = this.tag;

        switch (_disp) {

            case 17: {
                // Every shape failure uses UNEXPECTED_SHAPE; only the unauthorized check uses
                // LOGIN_REJECTED.
                ErrorKind _error = ErrorKind.UNEXPECTED_SHAPE;
                CategoryFilter _guard = (CategoryFilter) this.payload;
                BufferedSource _client = (BufferedSource) input;
                // Throws NullPointerException on a null source before any parsing.
                _client.getClass();
                Json _parser = AccountParser.parser;
                // Stays empty when nothing is parsed: an empty array, or an authorized object with
                // no usable epg_listings.
                List<XtreamListing> _list = (List) EmptyList.INSTANCE;
                Stage2 _phase = Stage2.SHORT_EPG;
                JsonElement _raw = AccountParser.parseJson(_client, _guard, _phase);
                if (_raw instanceof JsonArray) {
                    JsonArray _arr = (JsonArray) _raw;
                    // A non-empty top-level array is a shape error, while an empty one means no
                    // listings.
                    if (!_arr.isEmpty()) {
                        AccountParser.fail(_error, _phase);
                        // throw null ends the branch; if fail returned normally, it would raise
                        // NullPointerException.
                        throw null;
                    }
                } else if (_raw instanceof JsonObject) {
                    JsonObject _obj = (JsonObject) _raw;
                    JsonElement _epgRaw = _obj.get("epg_listings");
                    if (_epgRaw instanceof JsonArray) {
                        JsonArray _epgArr = (JsonArray) _epgRaw;
                        ArrayList<XtreamListing> _tmp = new ArrayList<>();
                        List<JsonElement> _children = (List<JsonElement>) _epgArr;
                        // entries without valid start and stop timestamps are skipped
                        for (JsonElement _rawChild : _children) {
                            // Entries that are not objects become null and are skipped.
                            JsonObject _child = _rawChild instanceof JsonObject ? (JsonObject) _rawChild : null;
                            XtreamListing _item = null;
                            if (_child != null) {
                                Long _startSec = AccountParser.getLong(_child, "start_timestamp");
                                if (_startSec != null) {
                                    // A null from toMillis, like a missing field, drops the entry.
                                    Long _startMs = AccountParser.toMillis(_startSec);
                                    if (_startMs != null) {
                                        long _start = _startMs.longValue();
                                        Long _endSec = AccountParser.getLong(_child, "stop_timestamp");
                                        Long _endMs;
                                        if (_endSec != null && (_endMs = AccountParser.toMillis(_endSec)) != null) {
                                            long _end = _endMs.longValue();
                                            // An entry is kept only when stop is strictly after
                                            // start and both times in milliseconds lie in
                                            // [-1152921504606846976, 1152921504606846976). Equal
                                            // start and stop values drop the entry.
                                            if (_end > _start && _start >= -1152921504606846976L && _start < 1152921504606846976L && _end >= -1152921504606846976L && _end < 1152921504606846976L) {
                                                String _rawTitle = AccountParser.getString(_child, "title");
                                                // A missing title, or one that decodeBase64 turns
                                                // into null, becomes an empty string, so every kept
                                                // listing has a non-null title.
                                                String _title = _rawTitle != null ? AccountParser.decodeBase64(_rawTitle) : null;
                                                if (_title == null) {
                                                    _title = "";
                                                }
                                                String _rawDesc = AccountParser.getString(_child, "description");
                                                String _desc = _rawDesc != null ? AccountParser.decodeBase64(_rawDesc) : null;
                                                // Unlike the title, a missing or empty description
                                                // becomes null.
                                                String _descClean = _desc != null && _desc.length() > 0 ? _desc : null;
                                                // The raw start and end strings are kept undecoded
                                                // and may be null.
                                                String _start2 = AccountParser.getString(_child, "start");
                                                String _end2 = AccountParser.getString(_child, "end");
                                                _item = new XtreamListing(_title, _descClean, _start, _end, _start2, _end2);
                                            }
                                        }
                                    }
                                }
                            }
                            if (_item != null) {
                                _tmp.add(_item);
                            }
                        }
                        // The result is a sorted list, built from the entries in response order.
                        _list = ListUtils.sortedWith(_tmp, new SortComparator((byte) 9));
                    } else if (_epgRaw != null && !_epgRaw.equals(JsonNull.INSTANCE)) {
                        AccountParser.fail(_error, _phase);
                        throw null;
                    } else if (AccountParser.isUnauthorized(_raw)) {
                        AccountParser.fail(ErrorKind.LOGIN_REJECTED, _phase);
                        throw null;
                    }
                } else {
                    AccountParser.fail(_error, _phase);
                    throw null;
                }
                return _list;
            }

            default:
                // No tag other than 17 is handled here.
                throw new IllegalArgumentException("ActionDispatcher2 tag " + _disp + " is in ActionDispatcher2Cases");
        }
    }
}
