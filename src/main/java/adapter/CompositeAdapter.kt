/*
 * Routes each DiffItem to its matching delegate and diffs list updates asynchronously through
 * DiffItemCallback.
 */
package adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class CompositeAdapter(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) :
    AsyncListDifferDelegationAdapter<DiffItem>(DiffItemCallback(), *delegates)
