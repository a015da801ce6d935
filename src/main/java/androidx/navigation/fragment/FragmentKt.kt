/*
 * Lets a fragment find its NavController by delegating to NavHostFragment.
 */
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

public fun Fragment.findNavController(): NavController {
    return NavHostFragment.findNavController(this)
}
