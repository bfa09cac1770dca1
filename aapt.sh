#!/usr/bin/env bash
# Run by Maven (generate-sources), after dependency:copy has put the libraries in target/aar.
# Unpacks each AAR, compiles src/main/res with the AARs' resources using Debian's aapt into
# target/app.ap_ (the resource apk Robolectric loads), compiles the libraries' R classes, and puts
# every library class into target/classes. The app's own R is the checked-in R.java.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
out=target/classes; gen=target/generated-r
rm -rf "$gen"; mkdir -p "$out" "$gen"
res=(); packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$out"
  done
  [ -d "$dir/res" ] || continue
  # aapt v1 lacks these aapt2-only forms: bare <id/>, format on android: attrs, "@id/" references.
  find "$dir"/res -path '*/values*/*.xml' | xargs -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
  find "$dir"/res -path '*/layout*/*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
  res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for jar in target/aar/*.jar; do unzip -qo "$jar" -d "$out"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$gen" -F target/app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$gen"/com/velmeza/aviatorpro/R.java
javac -nowarn -d "$out" $(find "$gen" -name R.java)
