package unnamed;

import java.util.Set;

/**
 * One push alias operation of PushManager: its type (2 sets the alias in content, 3 deletes it),
 * the alias, the tags it targets and whether it is an alias operation.
 */
public class PushMessage {

    public int type;
    public String content;
    public Set<String> target;
    public boolean flag;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTarget(Set<String> target) {
        this.target = target;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
