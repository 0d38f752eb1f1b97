package unnamed;

/**
 * The type of the MVP models that post to the server's mvc controllers (MvcRequestSender).
 */
public interface BaseModel {
}
