/*
 * Holds one parsed config record as mutable fields filled by setters, with no checks on the values
 * or between them. The only value read back in this class is id, through getId; flags, counters
 * and times are stored exactly as given.
 */
package unnamed;

import java.util.List;

// One config record (a group of ad placements) as the config parser reads it.
public class AdMeta {
    private String id;
    private String name;
    private String label;
    private String source;
    private String signature;
    /**
     * version, status and limit are taken as given, with no range check, so 0 or a negative value
     * is kept.
     */
    private int version;
    private int status;
    private int limit;
    /**
     * The list setters keep the caller's list objects themselves, so the parser and this record
     * share them.
     */
    private List<String> targets;
    private List<String> blockedIds;
    private List<String> tags;
    private List<String> channels;
    /**
     * items keeps the record's AdConfig2 entries in the caller's own list.
     */
    private List<AdConfig2> items;
    private boolean active;
    private boolean verified;
    private boolean paused;
    private boolean dirty;
    private boolean cached;
    /**
     * The long times are stored as given, with no unit, sign or order checked between them.
     */
    private long createdAt;
    private long expireAt;
    private long updatedAt;
    private long revision;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null until setId runs.
     */
    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTargets(List<String> targets) {
        this.targets = targets;
    }

    public void setBlockedIds(List<String> blockedIds) {
        this.blockedIds = blockedIds;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public void setItems(List<AdConfig2> items) {
        this.items = items;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

}
