package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of similar pictures. */
public class TaskGroup {
    private List<TaskEntry> entries = new ArrayList<>();

    public List<TaskEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<TaskEntry> entries) {
        this.entries = entries;
    }
}
