/*
 * Draws the location search box as one text field whose text lives in its own saved state; the
 * caller learns the text only through onQueryChange on each edit or clear and through onSearch,
 * and decides through isQueryActive whether the clear label shows.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.cylara.news.R

/**
 * The place search field of the locations page: each edit reports the query, the keyboard's search
 * action runs it, and focusing the field leaves the edit mode of the list.
 */
@Composable
fun SearchView(
    modifier: Modifier,
    onQueryChange: (String) -> Unit,
    isQueryActive: Boolean,
    onSearch: (String) -> Unit,
    searchMode: MutableState<Boolean>,
) {
    // rememberSaveable keeps the typed text across recomposition and configuration changes such as
    // rotation; it starts empty.
    val query = rememberSaveable { mutableStateOf("") }
    // The field shows only query.value, so onValueChange must store each edit or the typing would
    // not appear.
    OutlinedTextField(
        value = query.value,
        onValueChange = {
            query.value = it
            onQueryChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
            .onFocusChanged { if (it.isFocused) searchMode.value = false },
        placeholder = { Text(stringResource(R.string.search_location_hint)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query.value) }),
        trailingIcon = if (isQueryActive) {
            {
                // A tap on the label reports an empty query upward and empties the field; both are
                // needed, since the caller holds no copy of the text.
                Text(stringResource(R.string.clear), Modifier.clickable {
                    onQueryChange("")
                    query.value = ""
                })
            }
        } else null,
    )
}
