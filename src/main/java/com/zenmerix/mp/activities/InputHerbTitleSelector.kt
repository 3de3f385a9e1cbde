/*
 * Maps an InputHerb to its title as a CharSequence, a shape that fits a joinToString transform.
 */
package com.zenmerix.mp.activities

import com.zenmerix.mvp.bean.editherb.InputHerb

internal object InputHerbTitleSelector: Function1<InputHerb, CharSequence> {
    override operator fun invoke(it: InputHerb): CharSequence {
        return it.title
    }
}
