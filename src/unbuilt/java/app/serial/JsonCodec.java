/*
 * Joins the interfaces kq.c_2 and kq.a_2 and adds getters for a JsonElement and a JsonDescriptor.
 */
package app.serial;

public interface JsonCodec extends kq.c_2, kq.a_2 {
    JsonElement getValue();

    JsonDescriptor getDescriptor();
}
