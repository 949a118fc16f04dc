package app.ui.newsession

/**
 * Entry 0 is the last model fallback, so this list must never be empty.
 */
val supportedModels = listOf(
  "claude-opus-4-7",
  "claude-opus-4-6",
  "claude-opus-4-6-anthropic",
  "claude-sonnet-4-5",
  "deepseek-v4-pro",
  "deepseek-v3.2",
  "qwen3.6-plus",
  "mimo-v2-pro",
)
