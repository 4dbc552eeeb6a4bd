/*
 * Dagger component whose only bindings come from a SearchDependencies object; its one injection
 * target is HotelsFragment.
 */
package app.search.di2

import dagger.Component
import hotels.HotelsFragment

/**
 * Компонент поиска, собираемый из [SearchDependencies].
 */
@Component(dependencies = [SearchDependencies::class])
interface SearchComponent {
    companion object {
        /**
         * Builds the component through SearchComponentFactory's builder, passing deps as its sole
         * dependency.
         */
        fun create(deps: SearchDependencies): SearchComponent = SearchComponentFactory.builder().build(deps)
    }

    /** Фабрика, предоставляющая компонент [SearchComponent] */
    @Component.Factory
    interface ComponentBuilder {

        /** @see [SearchComponent]  */
        fun build(deps: SearchDependencies): SearchComponent
    }

    fun inject(target: HotelsFragment)
}
