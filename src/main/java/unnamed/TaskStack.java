/*
 * Keeps one shared list of Task objects used as a stack: push appends to the end, peek reads the
 * last, and pop finishes and removes it.
 */
package unnamed;

import java.util.LinkedList;

public class TaskStack {
    public final LinkedList<Task> tasks = new LinkedList<>();

    public static volatile TaskStack instance;

    public static TaskStack getInstance() {
        if (instance == null) {
            synchronized (TaskStack.class) {
                if (instance == null) {
                    instance = new TaskStack();
                }
            }
        }
        return instance;
    }

    public void push(Task task) {
        tasks.add(task);
    }

    public void pop() {
        Task task = peek();
        if (task != null) {
            task.finish();
            // pop要删除
            tasks.removeLastOccurrence(task);
        }
    }

    public Task peek() {
        // Never returns null: an empty stack yields a new Task, so pop's null check always passes
        // and, when empty, finishes a fresh Task and removes nothing.
        return tasks.size() > 0 ? tasks.getLast() : new Task();
    }
}
