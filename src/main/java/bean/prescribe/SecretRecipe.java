package bean.prescribe;

import java.io.Serializable;

/**
 * The "secretRecipe" part of a prescription detail. Nothing reads its fields yet; it is
 * Serializable because PrescribeDetailBean holds it.
 */
public class SecretRecipe implements Serializable {
}
