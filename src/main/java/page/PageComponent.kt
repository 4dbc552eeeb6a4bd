package page

import di.ComponentHolder

/**
 * The page graph's parent: the application hands out its component under this type.
 */
interface PageComponent {

    interface Provider : ComponentHolder {
        fun getPageComponent(): PageComponent
    }
}
